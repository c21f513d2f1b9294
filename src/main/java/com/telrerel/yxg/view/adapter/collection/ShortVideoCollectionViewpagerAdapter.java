/*
 * Supplies two fixed pages for the short-video collection dialog: position 0 is the introduction
 * and the other position is the collection list.
 */
package com.telrerel.yxg.view.adapter.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoCollectionListFragment;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoIntroductionFragment;

/**
 * 短视频合集弹窗 viewpage 适配器：0 节目介绍，1 视频合集
 */
public class ShortVideoCollectionViewpagerAdapter extends FragmentPagerAdapter {

    public ShortVideoCollectionViewpagerAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // page stays started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ShortVideoIntroductionFragment(); //节目介绍
        }
        // Any position other than 0 falls through here; getCount limits the pager to positions 0
        // and 1.
        return new ShortVideoCollectionListFragment(); //视频合集
    }

    @Override
    public int getCount() {
        return 2;
    }
}
