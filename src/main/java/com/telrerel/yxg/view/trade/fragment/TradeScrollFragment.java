/*
 * Base class for trade query lists. Its layout has a swipe-refresh wrapper, a scroll view that
 * scrolls both ways, an optional date search row, and empty and failure views that StateLayout
 * switches between. Subclasses set flatView and baseRecyclerAdapter in their own initLayoutView
 * after calling super, and this initViewData then attaches both to the scroll view. Their requests
 * pass listCallback, which stops the spinner and picks the content, empty or error state.
 * Pull-to-refresh goes to refresh() and row clicks go to onItemClick, both for subclasses to
 * override.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.BaseListAdapter;
import com.telrerel.yxg.view.trade.widget.HVScrollView;

/**
 * 交易查询列表页基类：表头 flatView + 列表 baseRecyclerAdapter，下拉刷新调用 refresh()
 * 子类在 initLayoutView 中设置 flatView 与 baseRecyclerAdapter，在 initViewData 中发起请求
 */
public class TradeScrollFragment extends TradeBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Header row; it must be set before initViewData, which hands it to setHeadView.
     */
    protected View flatView;
    /**
     * Raw type so that subclasses can use adapters of any row type.
     */
    protected BaseListAdapter baseRecyclerAdapter;
    protected HVScrollView hvScrollview;
    protected StateLayout mStateLayout;
    protected SwipeRefreshLayout refreshLayout;
    protected LinearLayout searchLayout;
    protected TextView startTimeTv;
    protected TextView endTimeTv;
    protected TextView searchTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.trade_scroll_fragment;
    }

    @Override
    protected void initLayoutView(View view) {
        refreshLayout = view.findViewById(R.id.trade_refresh_layout);
        hvScrollview = view.findViewById(R.id.hv_scrollview);
        searchLayout = view.findViewById(R.id.search_layout);
        startTimeTv = view.findViewById(R.id.start_time_tv);
        endTimeTv = view.findViewById(R.id.end_time_tv);
        searchTv = view.findViewById(R.id.search_tv);
        // The scroll view itself acts as the content state, so showing empty or error hides the
        // whole list.
        mStateLayout = new StateLayout(hvScrollview, view.findViewById(R.id.no_data), view.findViewById(R.id.load_fail));
        refreshLayout.setOnRefreshListener(this);
        hvScrollview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The row object is looked up from the adapter by position. The base onItemClick
                // does nothing.
                TradeScrollFragment.this.onItemClick(baseRecyclerAdapter.getItem(position), position);
            }
        });
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        // Runs after the subclass initLayoutView has set the header and adapter.
        hvScrollview.setHeadView(flatView);
        // Without an adapter, the list is left with only its header.
        if (baseRecyclerAdapter != null) {
            hvScrollview.setAdapter(baseRecyclerAdapter);
        }
    }

    /**
     * 列表请求回调：有数据显示列表（每行按 60dp 计算高度），无数据或出错显示对应状态
     */
    protected <T> ListLoadCallback<T> listCallback(final BaseListAdapter<T> adapter) {
        // The generic parameter ties the callback's list type to the adapter it fills.
        return new ListLoadCallback<T>() {
            @Override
            public void onUpdateDataList(final List<T> dataList, int total, String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Each of the three outcomes stops the spinner, so a refresh started with
                        // setRefreshing(true) always ends.
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // Total height is the row count times 60dp in pixels, e.g. 12 rows become
                        // 720dp converted to pixels. It is set before the new data is handed over.
                        hvScrollview.setTotalItemHeight(dataList.size() * UIUtils.dp2px(getContext(), 60));
                        adapter.setData(dataList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showEmpty();
                    }
                });
            }

            @Override
            public void onUpdateError(int code, String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showError();
                    }
                });
            }
        };
    }

    /**
     * 列表项点击，子类按需覆盖
     */
    protected void onItemClick(Object item, int position) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same refresh() that subclasses override to re-run their
        // request.
        refresh();
    }

    /**
     * Ignored before initLayoutView has found the refresh layout.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Same null guard. Disabling the layout blocks the pull gesture.
     */
    public void setRefreshingEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    @Override
    protected void onFragmentShown(boolean isFirstShown) {
    }

    @Override
    protected void onFragmentHidden(boolean isFirstHidden) {
    }

    /**
     * 列表、无数据、加载失败三种状态的切换
     */
    public static class StateLayout {
        private final View content;
        private final View empty;
        private final View error;

        StateLayout(View content, View empty, View error) {
            this.content = content;
            this.empty = empty;
            this.error = error;
        }

        public void showContent() {
            show(content);
        }

        public void showEmpty() {
            show(empty);
        }

        public void showError() {
            show(error);
        }

        /**
         * Exactly one of the three views is visible after each call.
         */
        private void show(View target) {
            content.setVisibility(target == content ? View.VISIBLE : View.GONE);
            empty.setVisibility(target == empty ? View.VISIBLE : View.GONE);
            error.setVisibility(target == error ? View.VISIBLE : View.GONE);
        }
    }
}
