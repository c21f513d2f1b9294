/*
 * ViewPager whose swipe handling is gated by one flag. While the flag is off, both touch hooks
 * return false, so the pager neither intercepts nor consumes drags.
 */
package com.telrerel.lib_common.ui.viewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动翻页的 ViewPager，只能通过 setCurrentItem 切换，切换时不做滑动动画；setScanScroll(true) 后可左右滑动
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so swiping stays disabled until setScanScroll(true).
     */
    private boolean scanScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: the superclass is not consulted while the flag is off, so child views
        // receive every touch.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll false on the one-argument overload only; the two-argument
        // setCurrentItem is not overridden and can still animate.
        super.setCurrentItem(item, false);
    }
}
