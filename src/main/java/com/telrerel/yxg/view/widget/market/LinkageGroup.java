/*
 * Keeps a growable list of views and scrolls each of them to the same position. Also declares the
 * callback used to register views and to set item metrics.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动组
 */
public class LinkageGroup {
    private List<View> linkedViews;

    /**
     * scrollTo sets an absolute offset, so dx and dy are positions, not deltas. Nothing happens
     * before the first view is added.
     */
    void scrollLinkedViews(int dx, int dy) {
        if (linkedViews != null) {
            for (View linkedView : linkedViews) {
                linkedView.scrollTo(dx, dy);
            }
        }
    }

    public void addLinkageView(View linkageView) {
        if (linkedViews == null) {
            linkedViews = new ArrayList<>(4);
        }
        linkedViews.add(linkageView);
    }

    public interface LinkageCallback {
        void addPositiveLinkageView(View linkageView);

        void addNegativeLinkageView(View linkageView);

        void setItemWidth(int itemWidth);

        void setItemCount(int itemCount);
    }
}
