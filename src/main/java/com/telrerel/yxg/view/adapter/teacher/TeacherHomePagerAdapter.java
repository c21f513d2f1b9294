/*
 * Feeds a ViewPager with a caller-supplied list of fragments, one page per element, in list order.
 * The constructor's list replaces the default empty one. A null list yields zero pages through
 * getCount, so getItem is never asked to index it.
 */
package com.telrerel.yxg.view.adapter.teacher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomePagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> tabList = new ArrayList<>();

    public TeacherHomePagerAdapter(@NonNull FragmentManager fm, List<T> tabList) {
        super(fm);
        this.tabList = tabList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Keeps the base behaviour, so existing pages are not treated as moved or removed.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return tabList==null?0:tabList.size();
    }
}
