/*
 * Scrolls two groups of views together from one horizontal scroll position: positive views go to
 * the same scrollX, while negative views go to the mirrored offset counted from the far end. The
 * far end is the width of the layout's single child minus the width of the visible items.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.FrameLayout;

/**
 * @Description: 表格联动处理适配
 */

public class LinkageAdapter implements LinkageHelper.Linkage {

    private FrameLayout mLayout;
    private LinkageHelper mPositiveHelper;
    private LinkageHelper mNegativeHelper;
    private int mItemWidth;
    private int mVisibleCount;

    LinkageAdapter(FrameLayout layout) {
        mLayout = layout;
        mPositiveHelper = new LinkageHelper();
        mNegativeHelper = new LinkageHelper();
    }

    @Override
    public void linkage(int scrollX, int scrollY) {
        mPositiveHelper.linkage(scrollX, scrollY);
        if (mLayout != null && mLayout.getChildCount() == 1) {
            int maxX = getMaxScrollX();
            // Example: child width 1000, item width 100 and 4 visible give a max of 600, so
            // scrollX 150 puts negative views at 450; negative views move only while the layout
            // has exactly one child.
            mNegativeHelper.linkage(maxX - scrollX, scrollY);
        }
    }

    @Override
    public int getMaxScrollX() {
        // Returns 0 without a layout or child; before setItemWidth the item width is 0, so the max
        // is the full child width.
        return mLayout == null || mLayout.getChildCount() == 0 ? 0 : mLayout.getChildAt(0).getWidth() - mItemWidth * mVisibleCount;
    }

    @Override
    public void addPositiveLinkageView(View view) {
        mPositiveHelper.addLinkageView(view);
    }

    @Override
    public void addNegativeLinkageView(View view) {
        mNegativeHelper.addLinkageView(view);
    }

    @Override
    public void setItemWidth(int itemWidth) {
        mItemWidth = itemWidth;
    }

    @Override
    public void setVisibleCount(int visibleCount) {
        // A zero or negative count becomes 1.
        mVisibleCount = visibleCount <= 0 ? 1 : visibleCount;
    }
}
