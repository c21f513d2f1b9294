/*
 * Pages through a fixed list of pre-built fragments, with optional titles. The fragment list
 * decides the page count. When the data list or title array is null or shorter than the position,
 * the adapter returns null instead of throwing, and a null list counts as zero pages.
 */
package com.telrerel.yxg.view.trade.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TradePageAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> data;
    private String[] titles;

    public TradePageAdapter(FragmentManager fm, List<? extends Fragment> data, String[] titles) {
        super(fm);
        this.data = data;
        this.titles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(final int position) {
        // Example: with three fragments and two titles, page 2 has a null title.
        return titles != null && titles.length > position ? titles[position] : null;
    }

    @Override
    public Fragment getItem(int i) {
        return data != null && data.size() > i ? data.get(i) : null;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }
}
