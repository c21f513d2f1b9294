/*
 * Connects a SwipeRefreshLayout to an IRefresh listener and limits how long the spinner stays
 * visible. On each pull, onRefresh schedules this object as a Runnable ten seconds later and then
 * calls the listener. run hides the spinner unless finishRefreshing has already cancelled it.
 */
package com.telrerel.yxg.listener;

import android.graphics.Color;
import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 */
public class SwipeRefreshAdapter implements SwipeRefreshLayout.OnRefreshListener, Runnable {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Handler mHandler;
    private IRefresh mListener;

    /**
     * 显示超过10秒(即10秒后),但是接口返回数据没有那么快,那么
     * 使用java的方式停止加载
     */
    public SwipeRefreshAdapter(final SwipeRefreshLayout swipeRefreshLayout,
                               Handler handler, final IRefresh listener) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mHandler = handler;
        mListener = listener;

        // A null layout is still accepted and stored; setup is skipped, and every later method
        // checks for null.
        if (swipeRefreshLayout == null) return;

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FA3D41"));
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {
        // A second pull posts another copy without replacing the first; Handler.removeCallbacks in
        // finishRefreshing clears all pending copies.
        if (mHandler != null)
            mHandler.postDelayed(this, 10000L);
        if (mListener != null)
            mListener.onRefresh(mSwipeRefreshLayout);
    }


    @Override
    public void run() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    private void removeCallbacks() {
        if (mHandler != null)
            mHandler.removeCallbacks(this);
    }

    public void finishRefreshing() {
        removeCallbacks();
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public IRefresh getListener() {
        return mListener;
    }
}
