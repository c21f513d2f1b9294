/*
 * Serves a caller-supplied list of fragments as ViewPager pages, one page per list entry, in list
 * order.
 */
package com.telrerel.yxg.view.adapter.mycollection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * The empty list is replaced by whatever the constructor receives, including null.
     */
    private List<T> tabList = new ArrayList<>();

    public CollectionPagerAdapter(FragmentManager fragmentManager,List<T> list) {
        super(fragmentManager);
        tabList=list;
    }

    @Override
    public Fragment getItem(int position) {
        return tabList.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return tabList==null?0:tabList.size();
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
