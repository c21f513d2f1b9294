// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    default void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {
    }

    default void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {
    }

    /** Told when there is (no) more to load; returns whether the footer shows that. */
    default boolean setLoadmoreFinished(boolean finished) {
        return false;
    }
}
