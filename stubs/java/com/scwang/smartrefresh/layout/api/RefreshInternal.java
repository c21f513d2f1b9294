// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (com.scwang.smartrefresh.layout.api): what a
// header or footer is told by its layout. Everything but getView and getSpinnerStyle has a default.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {

    View getView();

    SpinnerStyle getSpinnerStyle();

    default void setPrimaryColors(int... colors) {
    }

    /** Once the layout knows the view's height. */
    default void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    /** Refreshing or loading has started. */
    default void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
    }

    /** Refreshing or loading is done; returns how long (ms) the finished look stays before the view goes back. */
    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
