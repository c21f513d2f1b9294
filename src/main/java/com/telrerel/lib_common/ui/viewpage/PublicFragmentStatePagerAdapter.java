package com.telrerel.lib_common.ui.viewpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Serves a fragment list to a ViewPager, with titles taken from a parallel list. When titles are
 * given, the list needs at least one entry per fragment, or get() throws for the missing
 * positions.
 */
public class PublicFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private List<String> mStrings;
    private List<T> mList;

    public PublicFragmentStatePagerAdapter(FragmentManager fm, List<T> viewList, List<String> strings) {
        super(fm);
        mList = viewList;
        mStrings = strings;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mStrings == null ? super.getPageTitle(position) : mStrings.get(position);
    }
}
