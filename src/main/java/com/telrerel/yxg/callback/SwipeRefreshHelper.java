/*
 * Connects a SwipeRefreshLayout to a RefreshCallback and keeps the spinner from running forever.
 * onRefresh posts this object's run() on the given Handler ten seconds later to turn the spinner
 * off, and stopRefreshing removes that pending run and turns it off at once.
 */
package com.telrerel.yxg.callback;

import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.prod.R;

public class SwipeRefreshHelper implements SwipeRefreshLayout.OnRefreshListener, Runnable {

    private SwipeRefreshLayout refreshLayout;
    private Handler handler;
    private RefreshCallback listener;

    public SwipeRefreshHelper(SwipeRefreshLayout refreshLayout, Handler handler, RefreshCallback listener) {
        this.refreshLayout = refreshLayout;
        this.handler = handler;
        this.listener = listener;

        if (this.refreshLayout != null) {
            // The spinner colour is read from a resource through the application-wide context, so
            // no Activity is needed.
            this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_main_theme));

            this.refreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // Stop the refresh indicator after a timeout in case no one stops it
        if (handler != null) {
            // 10000 ms; each pull posts one more run, and an earlier pending run still fires
            // first.
            handler.postDelayed(this, 10000);
        }

        if (listener != null) {
            listener.onRefresh(refreshLayout);
        }
    }

    @Override
    public void run() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void cancelPendingRefresh() {
        if (handler != null) {
            // removeCallbacks drops every pending post of this Runnable, so timeouts from several
            // pulls are all cancelled.
            handler.removeCallbacks(this);
        }
    }

    public void stopRefreshing() {
        cancelPendingRefresh();

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
