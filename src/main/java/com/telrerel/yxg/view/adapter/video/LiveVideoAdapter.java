/*
 * Pager adapter for the live page with two fixed fragments. Position 0 is the live Q&A fragment
 * and position 1 is the program list, and only the current page is resumed.
 */
package com.telrerel.yxg.view.adapter.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.video.LiveListVideoFragment;
import com.telrerel.yxg.view.fragment.video.LiveQAVideoFragment;

import java.util.List;

/**
 * 直播页 viewpage 适配器：0 直播互动，1 节目表
 */
public class LiveVideoAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    /**
     * Both fragments are created once with the adapter and reused for their positions.
     */
    private final Fragment[] fragments = {new LiveQAVideoFragment(), new LiveListVideoFragment()};

    public LiveVideoAdapter(FragmentManager fm, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so titles must not hold more entries than the two
        // fragments here.
        return titles.size();
    }
}
