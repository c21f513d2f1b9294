/*
 * Feeds a two-page watchlist management pager. Position 0 builds a stock-management fragment and
 * passes it the constructor's page index through setIndex; position 1 builds a group-management
 * fragment. The page count comes from the titles list, and any position past 1 makes getItem
 * return null.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.market.optional.OptionalGroupManageFragment;
import com.telrerel.yxg.view.fragment.market.optional.OptionalStockManageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 自选股管理页
 */
public class OptionalManagePagerAdapter extends FragmentPagerAdapter {

    private int page;
    private OptionalStockManageFragment optionalStockManageFragment;
    private OptionalGroupManageFragment optionalGroupManageFragment;
    private List<String> titles = new ArrayList<>();

    public OptionalManagePagerAdapter(FragmentManager fm, List<String> titles, int page) {
        super(fm);
        this.titles = titles;
        this.page = page;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                optionalStockManageFragment = new OptionalStockManageFragment();
                optionalStockManageFragment.setIndex(page);
                fragment = optionalStockManageFragment;
                break;
            case 1:
                optionalGroupManageFragment = new OptionalGroupManageFragment();
                fragment = optionalGroupManageFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
