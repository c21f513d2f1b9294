/*
 * Builds one pager fragment per column up front and serves them by position. A column whose
 * is_grouping equals IS_GROUPING gets a CourseVideoFoldFragment with the column under
 * "columns_beans", and any other column gets a CourseVideoContentFragment under "columns_bean".
 */
package com.telrerel.yxg.view.adapter.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrerel.yxg.module.bean.ColumnsBean;
import com.telrerel.yxg.view.fragment.video.CourseVideoContentFragment;
import com.telrerel.yxg.view.fragment.video.CourseVideoFoldFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频连播
 */
public class VideoFoldContentPagerAdapter extends FragmentStatePagerAdapter {
    private List<ColumnsBean> tabLsit = new ArrayList<>();
    /**
     * This is the getIs_grouping value that selects the fold fragment; it is compared with ==, so
     * any other value, including zero, selects the content fragment.
     */
    public static final int IS_GROUPING = 1;
    /**
     * Per instance, so getItem reads the map this instance built.
     */
    public HashMap<Integer, Fragment> mSavedFragment = null;

    public VideoFoldContentPagerAdapter(FragmentManager fm, List<ColumnsBean> tabLsit) {
        super(fm);
        mSavedFragment = new HashMap<>();
        this.tabLsit = tabLsit;
        Bundle bundle;
        // Keys are list indices, so for three columns the map holds keys 0, 1 and 2, matching
        // positions 0 to getCount() - 1.
        for (int i = 0; i < tabLsit.size(); i++) {
            if (tabLsit.get(i).getIs_grouping() == IS_GROUPING) {
                bundle = new Bundle();
                bundle.putSerializable("columns_beans", tabLsit.get(i));
                CourseVideoFoldFragment courseVideoFoldFragment = new CourseVideoFoldFragment();
                courseVideoFoldFragment.setArguments(bundle);
                mSavedFragment.put(i, courseVideoFoldFragment);
            } else {
                bundle = new Bundle();
                bundle.putSerializable("columns_bean", tabLsit.get(i));
                CourseVideoContentFragment courseVideoContentFragment = new CourseVideoContentFragment();
                courseVideoContentFragment.setArguments(bundle);
                mSavedFragment.put(i, courseVideoContentFragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment built in the constructor rather than a new one, so repeated calls
        // for a position give the same instance.
        return mSavedFragment.get(position);
    }


    @Override
    public int getCount() {
        return tabLsit.size();
    }


}
