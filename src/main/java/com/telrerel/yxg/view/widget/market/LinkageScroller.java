/*
 * Drives two groups of linked views from one horizontal position. Positive views scroll to that x,
 * and negative views scroll to its mirror within the scroll range. The range is the width of the
 * container's first child minus itemWidth times itemCount.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 联动滚动
 */
public class LinkageScroller implements LinkageGroup.LinkageCallback {
    private LinkageGroup positiveGroup;
    private LinkageGroup negativeGroup;
    private FrameLayout container;
    private int itemWidth;
    private int itemCount;

    LinkageScroller(FrameLayout linkageScroller) {
        container = linkageScroller;
        positiveGroup = new LinkageGroup();
        negativeGroup = new LinkageGroup();
    }

    public void scrollLinkedViews(int dx, int dy) {
        positiveGroup.scrollLinkedViews(dx, dy);
        // Negative views move only when the container has exactly one child. With range 500 and dx
        // 120 they scroll to 380, so they run opposite to the positive group.
        if (container != null && container.getChildCount() == 1) {
            int range = computeScrollRange();
            negativeGroup.scrollLinkedViews(range - dx, dy);
        }
    }

    /**
     * 计算出滚动范围
     */
    public int computeScrollRange() {
        if (container != null && container.getChildCount() != 0) {
            // A 1200 px child with itemWidth 100 and itemCount 7 gives 500. The result is negative
            // when the items are wider than the child.
            return container.getChildAt(0).getWidth() - itemWidth * itemCount;
        } else {
            return 0;
        }
    }

    @Override
    public void addPositiveLinkageView(View linkageView) {
        positiveGroup.addLinkageView(linkageView);
    }

    @Override
    public void addNegativeLinkageView(View linkageView) {
        negativeGroup.addLinkageView(linkageView);
    }

    @Override
    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    @Override
    public void setItemCount(int count) {
        // A count of zero or less becomes 1.
        this.itemCount = count > 0 ? count : 1;
    }
}
