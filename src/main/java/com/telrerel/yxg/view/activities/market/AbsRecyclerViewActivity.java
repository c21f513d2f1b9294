/*
 * Base list screen with pull-to-refresh and scroll-triggered paging over a RecyclerView.
 * Subclasses supply the adapter and request each further page given the last loaded item. Results
 * arrive through the ListLoadCallback methods, which switch to the UI thread, update the adapter
 * and stop the refresh spinner. The isGettingMore flag marks a pending page request, so hooks can
 * tell a refresh from a load-more and duplicate page requests are skipped.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.LoadMoreScrollListener;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.LoadMoreAdapter;
import com.telrerel.yxg.view.widget.market.GridSpacingDecoration;

import java.util.List;

public abstract class AbsRecyclerViewActivity<T> extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, ListLoadCallback<T> {
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected LoadMoreAdapter<T, ? extends RecyclerView.ViewHolder> mAdapter;
    /**
     * True from a load-more request until its result, its empty answer or its error arrives.
     */
    private boolean isGettingMore = false;

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void initContentView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_id);
        mRecyclerView = view.findViewById(R.id.recycle_view_id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(createItemDecoration());
        mAdapter = createRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore(View recyclerView) {
                onLoadMoreData();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_main_theme);
        mSwipeRefreshLayout.setColorSchemeColors(color);
    }

    protected abstract LoadMoreAdapter<T, ? extends RecyclerView.ViewHolder> createRecyclerViewAdapter();

    /**
     * Only the last argument is nonzero: 10dp converted to pixels for this screen's density.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new GridSpacingDecoration(0, 0, 0, UIUtils.dp2px(this, 10.0f));
    }

    protected void onLoadMoreData() {
        // A new page is requested only when the adapter reports its loaded data as full and no
        // request is pending. An empty list never triggers paging.
        if (mAdapter.isLoadFull() && !isGettingMore) {
            int count = mAdapter.getDataSize();
            if (count > 0) {
                isGettingMore = true;
                mAdapter.showLoading();
                // the next page is requested relative to the last loaded item
                requestMoreData(mAdapter.getItem(count - 1));
            }
        }
    }

    protected abstract void requestMoreData(T lastT);

    @Override
    public final void onUpdateDataList(final List<T> dataList, final int totalCount, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.showRetry();
                final List<T> filter = onUpdateDataFilter(dataList);
                // The flag is reset last, so the adapter update and onUpdateChanged can still see
                // whether this result answers a load-more.
                onUpdateAdapter(filter, isGettingMore);
                finishRefreshing();
                onUpdateChanged(filter, totalCount, isGettingMore);
                isGettingMore = false;
            }
        });
    }

    protected void onUpdateAdapter(List<T> filter, boolean isMore) {
        mAdapter.updateItems(filter, isMore);
    }

    /**
     * Hook for dropping or reshaping items before they reach the adapter; by default it returns
     * the list unchanged.
     */
    protected List<T> onUpdateDataFilter(List<T> dataList) {
        return dataList;
    }

    protected void onUpdateChanged(List<T> list, int total, boolean isMore) {

    }

    @Override
    public final void onUpdateEmptyList(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty answer to a load-more shows a no-more toast. An empty refresh goes
                // straight to the error state.
                if (isGettingMore) {
                    ToastUtils.showToast(getString(R.string.loading_no_more));
                }
                mAdapter.showError();
                finishRefreshing();
                onEmptyList(msg, isGettingMore);
                isGettingMore = false;
            }
        });
    }

    protected void onEmptyList(String msg, boolean isMore) {

    }

    @Override
    public final void onUpdateError(final int errorCode, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Errors put the adapter in its retry state, end any refresh, and pass the load
                // kind to onError before the flag is cleared.
                mAdapter.showRetry();
                finishRefreshing();
                onError(errorCode, msg, isGettingMore);
                isGettingMore = false;
            }
        });
    }

    protected void onError(int errorCode, String msg, boolean isGettingMore) {

    }

    /**
     * Stops the swipe spinner; each of the three result callbacks calls it.
     */
    public void finishRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
