/*
 * A horizontal scroll view that pushes each of its scroll positions to registered views through
 * its Linkage. Views added as positive scroll to the same x, and views added as negative scroll to
 * the mirrored x, which is the maximum scroll minus x. mSyncing stops this view from re-entering
 * linkage when a linked view scrolls it back. The maximum scroll comes from the child's laid-out
 * width, or from column count times item width before layout.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可联动的水平滚动视图：同向联动的视图滚到同一位置，反向联动的视图滚到镜像位置
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private final HorizontalLinkage mLinkage = new HorizontalLinkage();
    /**
     * True while linkage runs; a nested onScrollChanged caused by a linked view skips linkage,
     * which ends the loop.
     */
    private boolean mSyncing;

    public SyncHorizontalScrollView(Context context) {
        this(context, null);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public LinkageHelper.Linkage getLinkage() {
        return mLinkage;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mSyncing) {
            mSyncing = true;
            mLinkage.linkage(l, t);
            mSyncing = false;
        }
    }

    /** 可滚动的最大横向距离 */
    int getMaxScroll() {
        // With a 1000px child, a 400px view and no padding, the result is 600; before layout, a
        // zero width gives 0.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null && child.getWidth() > 0 && getWidth() > 0) {
            return Math.max(0, child.getWidth() - getWidth() + getPaddingLeft() + getPaddingRight());
        }
        return 0;
    }

    /**
     * Inner, not static, because it needs the outer view's getMaxScroll and children.
     */
    private class HorizontalLinkage implements LinkageHelper.Linkage {
        private final List<View> positive = new ArrayList<>(4);
        private final List<View> negative = new ArrayList<>(4);
        private int itemWidth;
        private int visibleCount;

        @Override
        public void linkage(int scrollX, int scrollY) {
            for (View v : positive) {
                // Skipping views already at the target position avoids extra scroll callbacks.
                if (v.getScrollX() != scrollX) {
                    v.scrollTo(scrollX, v.getScrollY());
                }
            }
            int max = getMaxScrollX();
            for (View v : negative) {
                // With max 600 and scrollX 100, the mirror is 500; a scrollX past max is clamped
                // to 0.
                int x = Math.max(0, max - scrollX);
                if (v.getScrollX() != x) {
                    v.scrollTo(x, v.getScrollY());
                }
            }
        }

        @Override
        public int getMaxScrollX() {
            int max = getMaxScroll();
            // Fallback for when the view has no width yet: with 8 columns, 5 visible and an item
            // width of 100, the max is 300, which requires setItemWidth and setVisibleCount to
            // have been called.
            if (max == 0 && itemWidth > 0 && getChildCount() > 0 && getChildAt(0) instanceof android.view.ViewGroup) {
                int columns = ((android.view.ViewGroup) getChildAt(0)).getChildCount();
                max = Math.max(0, (columns - visibleCount) * itemWidth);
            }
            return max;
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
