/*
 * A vertical scroll view that copies its scroll y to linked views and reports three events to a
 * listener: every scroll change, being at the bottom, and coming to rest after the finger lifts.
 * Stop detection starts on touch release and polls getScrollY every STOP_DELAY ms until two checks
 * in a row see the same value, so a fling is waited out. Both linkage lists scroll to the same y,
 * and the item width and visible count are only stored.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可联动的垂直滚动视图，并报告滚动、停止与滚到底部
 */
public class SyncScrollView extends ScrollView {

    /**
     * Milliseconds between stop checks.
     */
    private static final long STOP_DELAY = 100;

    private final VerticalLinkage mLinkage = new VerticalLinkage();
    private OnScrollBottomListener mListener;
    private boolean mSyncing;
    /**
     * Scroll y seen at the previous check; -1 until the first touch release.
     */
    private int mLastCheckY = -1;

    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Trace: the finger lifts at 200 and a fling reaches 350 by the first check, so 350 is
            // recorded and the check is posted again; the next check sees 350 and reports the stop
            // at 350.
            if (y == mLastCheckY) {
                if (mListener != null) {
                    mListener.onScrollStopped(SyncScrollView.this, y);
                }
            } else {
                mLastCheckY = y;
                postDelayed(this, STOP_DELAY);
            }
        }
    };

    public SyncScrollView(Context context) {
        this(context, null);
    }

    public SyncScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    public LinkageHelper.Linkage getLinkage() {
        return mLinkage;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mSyncing) {
            mSyncing = true;
            mLinkage.linkage(l, t);
            mSyncing = false;
        }
        // Outside the mSyncing guard, so listener calls also fire when a linked view scrolled this
        // one.
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            // With a 2000px child and an 800px view, this holds once t reaches 1200, and it fires
            // again on every later scroll change at the bottom.
            if (child != null && t + getHeight() >= child.getHeight()) {
                mListener.onScrollBottom(this, l, t, oldl, oldt);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastCheckY = getScrollY();
            // Removing before posting keeps only one pending check per release.
            removeCallbacks(mStopCheck);
            postDelayed(mStopCheck, STOP_DELAY);
        }
        // The event is only observed; scrolling itself is left to ScrollView.
        return super.onTouchEvent(ev);
    }

    public interface OnScrollBottomListener {
        void onScrollBottom(View view, int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStopped(View view, int scrollY);
    }

    /**
     * Static, because it uses no outer state; unlike the horizontal linkage, negative views are
     * not mirrored here.
     */
    private static class VerticalLinkage implements LinkageHelper.Linkage {
        private final List<View> positive = new ArrayList<>(4);
        private final List<View> negative = new ArrayList<>(2);
        private int itemWidth;
        private int visibleCount;

        @Override
        public void linkage(int scrollX, int scrollY) {
            for (View v : positive) {
                if (v.getScrollY() != scrollY) {
                    v.scrollTo(v.getScrollX(), scrollY);
                }
            }
            for (View v : negative) {
                if (v.getScrollY() != scrollY) {
                    v.scrollTo(v.getScrollX(), scrollY);
                }
            }
        }

        @Override
        public int getMaxScrollX() {
            return 0;
        }

        @Override
        public void addPositiveLinkageView(View view) {
            positive.add(view);
        }

        @Override
        public void addNegativeLinkageView(View view) {
            negative.add(view);
        }

        @Override
        public void setItemWidth(int width) {
            itemWidth = width;
        }

        @Override
        public void setVisibleCount(int count) {
            visibleCount = count;
        }
    }
}
