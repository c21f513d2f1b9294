/*
 * Serves a fixed list of fragments and optional titles to a view pager. A null list counts as zero
 * pages. A null list, missing titles or an out-of-range position gives null from getItem and
 * getPageTitle.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ===============================
 * 市场
 */

public class MarketAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> data;
    private String[] titles;

    public MarketAdapter(FragmentManager fm, List<? extends Fragment> data) {
        this(fm, data, null);
    }

    /**
     * The list is kept by reference, and getCount reads its size on each call.
     */
    public MarketAdapter(FragmentManager fm, List<? extends Fragment> data, String[] titles) {
        super(fm);
        this.data = data;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (null == titles || titles.length <= position) {
            return null;
        }
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (null != data && data.size() > position) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

}
