/*
 * Holds a list of views and scrolls each one to the same absolute position; Linkage is the
 * contract that LinkageAdapter fulfils on top of two of these helpers.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 联动辅助处理
 */

public class LinkageHelper {
    private List<View> mLinkageView;

    /**
     * scrollTo sets absolute offsets, so repeated calls with the same values do not add up; with
     * nothing added it does nothing.
     */
    void linkage(int scrollX, int scrollY) {
        if (mLinkageView != null) {
            for (View v : mLinkageView) {
                v.scrollTo(scrollX, scrollY);
            }
        }
    }

    public void addLinkageView(View linkageView) {
        // The list is created on the first add; a view added twice is kept twice.
        if (mLinkageView == null) {
            mLinkageView = new ArrayList<>(4);
        }
        mLinkageView.add(linkageView);
    }

    public interface Linkage {
        void linkage(int scrollX, int scrollY);

        int getMaxScrollX();

        void addPositiveLinkageView(View view);

        void addNegativeLinkageView(View view);

        void setItemWidth(int width);

        void setVisibleCount(int visibleCount);
    }
}
