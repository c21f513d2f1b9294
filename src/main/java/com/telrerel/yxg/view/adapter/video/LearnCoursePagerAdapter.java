/*
 * Supplies a fragment pager with three prebuilt course fragments for positions 0 to 2, while the
 * page count comes from the size of the tab list. Positions past the map get a new
 * CourseInfoFragment on each call.
 */
package com.telrerel.yxg.view.adapter.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.video.CourseCommentFragment;
import com.telrerel.yxg.view.fragment.video.CourseInfoFragment;
import com.telrerel.yxg.view.fragment.video.CourseVideoListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LearnCoursePagerAdapter extends FragmentPagerAdapter {
    /**
     * Only its size is used here, so the number of pages follows the number of tabs passed in.
     */
    private List<String> tabLsit = new ArrayList<>();
    /**
     * Per instance, so each adapter holds its own fragments. The constructor fills the three
     * entries with new fragments.
     */
    private HashMap<Integer, Fragment> mSavedFragment = new HashMap<>();

    public LearnCoursePagerAdapter(@NonNull FragmentManager fm, List<String> tabList) {
        super(fm);
        this.tabLsit = tabList;
        mSavedFragment.put(0, new CourseInfoFragment());
        mSavedFragment.put(1, new CourseVideoListFragment());
        mSavedFragment.put(2, new CourseCommentFragment());

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The map holds three entries, so position 3 or above returns a new CourseInfoFragment
        // instead of a null lookup.
        if (position >= mSavedFragment.size()) {
            return new CourseInfoFragment();
        }
        Fragment fragment = mSavedFragment.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabLsit.size();
    }



}
