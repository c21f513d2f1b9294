/*
 * Wraps the pull-refresh library's layout with load-more turned on and funnels its two callbacks
 * into a single listener interface. Refresh passes this view to the listener, while load-more
 * passes nothing. The indicators keep spinning until the caller calls finishRefreshing or
 * finishLoadingMore.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 下拉刷新、上拉加载更多的容器
 */
public class RefreshAndLoadView extends SmartRefreshLayout {

    /**
     * This stays null until setOnRefreshAndLoadListener is called, and callbacks that fire before
     * then are dropped.
     */
    private OnRefreshAndLoadListener mListener;

    public RefreshAndLoadView(Context context) {
        this(context, null);
    }

    public RefreshAndLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLoadmore(true);
        // The library listener is installed once in the constructor and reads mListener when each
        // event fires, so the app listener can be swapped at any time.
        setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mListener != null) {
                    // This view is passed to the listener instead of the library's RefreshLayout
                    // argument, so the handler can call finishRefreshing on it directly.
                    mListener.onRefresh(RefreshAndLoadView.this);
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshAndLoadListener(OnRefreshAndLoadListener listener) {
        mListener = listener;
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishLoadingMore() {
        finishLoadmore();
    }

    public interface OnRefreshAndLoadListener {
        void onRefresh(RefreshAndLoadView view);

        void onLoadMore();
    }
}
