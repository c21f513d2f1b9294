/*
 * Shows fund history for a chosen start year and month in the parent's scrolling table.
 * initLayoutView reveals the search bar and wires a MoneyHistoryManager to the start, end and
 * search views; the manager's onRangeSelected callback is the only path into request. initViewData
 * and refresh both call manager.refreshRange instead of requesting directly, and pull-to-refresh
 * is disabled. request shows the header, calls TradeApi.requestBatchQuery and, through post,
 * updates the spinner, mStateLayout, scroll height and TradeRecordAdapter.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.TradeRecordAdapter;
import com.telrerel.yxg.view.trade.api.MoneyHistoryManager;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.FundDetail;

import java.util.ArrayList;
import java.util.List;

public class TradeMoneyHistoryFragment extends TradeScrollFragment {
    TradeRecordAdapter moneyHistoryAdapter = null;
    TradeApi tradePresenter = new TradeApi();
    //时间范围选择管理
    private MoneyHistoryManager manager;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onFragmentShown();
    }

    /**
     * 为控件进行初始化操作
     *
     * @param view View
     */
    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        // Makes the inherited search bar visible so the date range views handed to the manager
        // below can be used.
        searchLayout.setVisibility(View.VISIBLE);
        // 初始化头部
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_money_history, null);
        //初始化
        baseRecyclerAdapter = moneyHistoryAdapter = new TradeRecordAdapter(getContext(), new ArrayList<>(), R.layout.item_for_money_history);
        // The manager has to exist before initViewData runs, because initViewData calls its
        // refreshRange.
        manager = new MoneyHistoryManager(getContext(), startTimeTv, endTimeTv, searchTv, new MoneyHistoryManager.DateRangeListener() {
            @Override
            public void onRangeSelected(int fromYear, int fromMonth) {
                request(fromYear, fromMonth);
            }
        });
    }

    /**
     * 用于适配UI控件的数据
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        // Pull-to-refresh is off, yet request still turns the refreshing indicator on and off
        // itself.
        setRefreshingEnable(false);
        // The header stays hidden until the first request shows it.
        hvScrollview.setHeadLayoutVisibility(View.GONE);
        manager.refreshRange();
    }

    /**
     * 历史记录请求
     */
    private void request(int fromYear, int fromMonth) {
        hvScrollview.setHeadLayoutVisibility(View.VISIBLE);
        setRefreshing(true);
        tradePresenter.requestBatchQuery("", fromYear, fromMonth, this, new ListLoadCallback<FundDetail>() {
            @Override
            public void onUpdateDataList(List<FundDetail> dataList, int total, String reason) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // Height is rows times dp2px of 60; for example, 12 rows with dp2px
                        // returning 150 give 1800.
                        hvScrollview.setTotalItemHeight(dataList.size() * UIUtils.dp2px(getContext(), 60));
                        moneyHistoryAdapter.setData(dataList);
                        moneyHistoryAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String reason) {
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
        });
    }

    //重写了app的刷新界面的逻辑
    @Override
    public void refresh() {
        if (moneyHistoryAdapter != null && mStateLayout != null && hvScrollview != null) {
            // Reloads by re-running the current range through the manager, and only once the
            // adapter, state layout, scroll view and manager all exist.
            if (manager != null) {
                manager.refreshRange();
            }
        }
    }


}
