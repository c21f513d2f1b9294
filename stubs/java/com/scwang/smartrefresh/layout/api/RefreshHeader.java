// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {

    /** percent: pulled distance / header height (may pass 1). */
    default void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
    }

    default void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }
}
