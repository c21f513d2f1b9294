/*
 * A ViewPager whose swipe handling a TouchInterceptHelper can switch off. getTouchInterceptHelper
 * builds the helper lazily with the VIEW_PAGER kind, and until then the pager intercepts exactly
 * as ViewPager does. Once the helper exists, onInterceptTouchEvent declines whenever
 * needIntercept() is false, and detaching from the window unregisters the helper and drops it.
 */
package com.telrerel.yxg.view.widget.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.utils.market.TouchInterceptHelper;

/**
 * 个股详情左右切换股票用的 ViewPager。图表收到长按、拖动时通过 TouchInterceptHelper 的广播
 * 让它暂不拦截左右滑动。
 */
public class NewViewPager extends ViewPager {

    private TouchInterceptHelper touchInterceptHelper;

    public NewViewPager(Context context) {
        super(context);
    }

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptHelper getTouchInterceptHelper() {
        if (touchInterceptHelper == null) {
            touchInterceptHelper = new TouchInterceptHelper(getContext(), TouchInterceptHelper.VIEW_PAGER);
        }
        return touchInterceptHelper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the child view keep the gesture instead of the pager taking it for
        // a page swipe.
        if (touchInterceptHelper != null && !touchInterceptHelper.needIntercept()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (touchInterceptHelper != null) {
            touchInterceptHelper.unregister();
            // Cleared so that a pager attached again gets a new helper from the getter.
            touchInterceptHelper = null;
        }
    }
}
