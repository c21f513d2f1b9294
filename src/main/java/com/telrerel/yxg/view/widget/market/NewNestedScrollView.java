/*
 * Scroll view that reports each scroll change, reaching the bottom, and stopping. onScrollChanged
 * forwards each change and reports bottom once the visible bottom edge reaches the child's
 * measured height. It also restarts a 100ms delayed stop check, so onScrollStopped fires once
 * after scrolling pauses.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 报告滚动位置的 NestedScrollView：滚动中、停下和滚到底部
 */
public class NewNestedScrollView extends NestedScrollView {

    public interface ScrollListener {
        void onScrollStopped(View v, int scrollY);

        void onScrollChanged(int x, int y, int oldx, int oldy);

        void onScrollBottom(View v, int scrollX, int scrollY, int oldx, int oldy);
    }

    private ScrollListener scrollListener;
    /**
     * Posted again on each scroll; it reads the scroll position when it runs, not when it was
     * posted.
     */
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollListener != null) {
                scrollListener.onScrollStopped(NewNestedScrollView.this, getScrollY());
            }
        }
    };

    public NewNestedScrollView(Context context) {
        super(context);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Example: a 2000px child in an 800px view counts as at the bottom for any scrollY of 1200
        // or more.
        if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            scrollListener.onScrollBottom(this, l, t, oldl, oldt);
        }
        // 100ms 内没有新的滚动即视为停下
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, 100);
    }
}
