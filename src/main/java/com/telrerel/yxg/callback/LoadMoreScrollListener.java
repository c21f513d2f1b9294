/*
 * Calls onLoadMore when scrolling comes to rest with the last adapter position visible. Layout
 * managers not derived from LinearLayoutManager never trigger it.
 */
package com.telrerel.yxg.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表停止滚动且最后一项可见时回调 onLoadMore
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // With 10 items, a last visible position of 9 is >= 9 and fires. An empty list makes
            // findLastVisibleItemPosition return -1, and the count check excludes it.
            if (manager.getItemCount() > 0 && last >= manager.getItemCount() - 1) {
                onLoadMore(recyclerView);
            }
        }
    }

    protected abstract void onLoadMore(View recyclerView);
}
