/*
 * A ViewPager that measures the page now in view at its natural height whenever the parent does
 * not fix its height exactly. It then takes that height as its own. Before its own swipe handling,
 * it asks an optional TouchInterceptor, and a true answer takes the gesture.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.callback.TouchInterceptor;

/**
 * 高度随当前页的 ViewPager（放在可滚动的页面里）：父布局不定高时取当前页的高度；
 * 拦截触摸前先交给 TouchInterceptor，它返回 true 时由本 ViewPager 拦截。
 */
public class AutoFitViewPager extends ViewPager {

    private TouchInterceptor touchEventInterceptor;

    public AutoFitViewPager(Context context) {
        super(context);
    }

    public AutoFitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventInterceptor(TouchInterceptor interceptor) {
        this.touchEventInterceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children, which receive a cancel; false or no
        // interceptor falls back to normal ViewPager swiping.
        if (touchEventInterceptor != null && touchEventInterceptor.onInterceptTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = getCurrentPage();
        // An EXACTLY height is used as given; only AT_MOST or UNSPECIFIED trigger measuring the
        // current page.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && current != null) {
            // UNSPECIFIED lets the page report its natural height, for example 600 px, which then
            // becomes an EXACTLY spec for the pager.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(current.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 当前页：左边与滚动位置对齐的那一页（尚未布局时是第一页） */
    private View getCurrentPage() {
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor views are not pages.
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            // A page is current when its left edge, less padding, equals scrollX; before layout
            // nothing matches, so the first non-decor child is used.
            if (child.getLeft() - getPaddingLeft() == getScrollX()) {
                return child;
            }
            if (first == null) {
                first = child;
            }
        }
        return first;
    }
}
