/*
 * Serves three market quotation fragments to a pager, all created up front in the constructor.
 * Their fixed order sets the page order: optional market, Hong Kong market, then the HSHKS
 * fragment. The public fields give callers direct access to each instance.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.view.fragment.market.quotation.OptionalMarketFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.NewHSHKSFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.NewHkMarketFragment;

import java.util.ArrayList;
import java.util.List;

public class QuotationOptionBaseAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragmentList = new ArrayList<>();
    public OptionalMarketFragment aOptionalMarketFragment;
    public NewHkMarketFragment newHkMarketFragment;
    public NewHSHKSFragment HSHKSFragment;

    /**
     * @param fm fm FragmentManager
     */
    public QuotationOptionBaseAdapter(FragmentManager fm) {
        super(fm);
        this.aOptionalMarketFragment = new OptionalMarketFragment();
        this.newHkMarketFragment = new NewHkMarketFragment();
        this.HSHKSFragment = new NewHSHKSFragment();
        fragmentList.add(aOptionalMarketFragment);
        fragmentList.add(newHkMarketFragment);
        fragmentList.add(HSHKSFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // The constructor fills this list, so it is empty only if a caller has cleared the public
        // list; in that case getItem returns null and getCount returns 0.
        return CollectionUtils.isEmpty(fragmentList) ? null : fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }
}
