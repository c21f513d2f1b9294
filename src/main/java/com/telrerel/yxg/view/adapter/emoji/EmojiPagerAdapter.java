/*
 * Shows a fixed list of emoji grid pages in a ViewPager. The page at each index is the GridView at
 * that index; it is added to the pager when instantiated and removed when destroyed, so each page
 * object is also its own view.
 */
package com.telrerel.yxg.view.adapter.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private List<GridView> pages;

    public EmojiPagerAdapter(List<GridView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup viewPager, int position, Object object) {
        ((ViewPager) viewPager).removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, int i) {
        ((ViewPager) viewPager).addView(pages.get(i));
        return pages.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the GridView itself as the page key.
        return view==object;
    }

}
