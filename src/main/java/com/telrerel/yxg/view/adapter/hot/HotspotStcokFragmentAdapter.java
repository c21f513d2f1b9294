/*
 * Builds pages whose count and titles come from the given title list; each page is created from
 * its title, so the title also tells the page which selection mode to use. The list is kept as
 * passed, so its size drives getCount.
 */
package com.telrerel.yxg.view.adapter.hot;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.hot.MonitorRangeBaseFragment;

import java.util.List;

/**
 * 热点狙击的各页（热点轮动、量化模式），每页一个选股列表，页名即选股方式
 */
public class HotspotStcokFragmentAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;

    public HotspotStcokFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return MonitorRangeBaseFragment.create(mTitles.get(position));
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
