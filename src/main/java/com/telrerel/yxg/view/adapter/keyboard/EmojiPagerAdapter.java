/*
 * Pages a ready-made list of emoji GridViews in a ViewPager, using each GridView as its own page
 * key.
 */
package com.telrerel.yxg.view.adapter.keyboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * @desc   : 表情viewpage 的adapter
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private List<GridView> gvs;

    public EmojiPagerAdapter(List<GridView> gvs) {
        this.gvs = gvs;
    }

    @Override
    public int getCount() {
        return gvs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    /**
     * Removes by position rather than by the passed object. The container must be a ViewPager or
     * the cast fails.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(gvs.get(position));
    }

    /**
     * Each position always yields the same GridView instance, which is also the key
     * isViewFromObject matches.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(gvs.get(position));
        return gvs.get(position);
    }
}
