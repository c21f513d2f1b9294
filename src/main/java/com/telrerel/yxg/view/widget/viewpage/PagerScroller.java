/*
 * Makes a ViewPager animate page changes over a fixed time of its own choosing. bindToPager swaps
 * this scroller into the pager through reflection. After that, both startScroll overloads replace
 * any duration they are given with scrollDuration, which is 500 ms unless changed.
 */
package com.telrerel.yxg.view.widget.viewpage;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class PagerScroller extends Scroller {
    private int scrollDuration = 500;

    public PagerScroller(Context context) {
        super(context);
    }

    /**
     * 设置自定的滚动的时长
     */
    public void setScrollDuration(int duration) {
        // Takes effect only for scrolls started after the call, because the value is read inside
        // startScroll.
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument from the caller is ignored, so each animation lasts
        // scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);

    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * 绑定viewpager
     */
    public void bindToPager(ViewPager viewPager) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // Works only while ViewPager keeps a field with this name. On any failure the error is
            // printed and the pager keeps its own scroller.
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
