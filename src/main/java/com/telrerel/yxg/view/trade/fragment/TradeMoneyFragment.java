/*
 * Shows a fund-flow list in the parent's scrolling table. initLayoutView installs a header row and
 * a MoneyChangeAdapter, and initViewData then starts the first load. requestDealInfo asks
 * TradeApi.requestRevoke for FundFlow rows. Its callbacks go through post, where they stop the
 * refresh spinner and switch mStateLayout to content, empty or error; on data they also size the
 * scroll view from the row count before handing the rows to the adapter. refresh re-runs the same
 * request once the views and adapter exist.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.adapter.MoneyChangeAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.FundFlow;

import java.util.ArrayList;
import java.util.List;

public class TradeMoneyFragment extends TradeScrollFragment {
    /**
     * Assigned together with the inherited baseRecyclerAdapter in initLayoutView and null until
     * then, which refresh relies on to ignore early calls.
     */
    MoneyChangeAdapter moneyAdapter = null;
    TradeApi tradePresenter = new TradeApi();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Calls the parent's no-argument show hook directly once the activity exists.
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
        // Header row for the money table, kept in the inherited flatView field.
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_money, null);
        //初始化
        baseRecyclerAdapter = moneyAdapter = new MoneyChangeAdapter(getContext(), new ArrayList<>(), R.layout.item_for_money);
    }

    /**
     * 用于适配UI控件的数据
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        requestDealInfo();
    }

    /**
     * 请求资金数据
     */
    private void requestDealInfo() {
        setRefreshing(true);
        tradePresenter.requestRevoke("", this, new ListLoadCallback<FundFlow>() {
            @Override
            public void onUpdateDataList(List<FundFlow> dataList, int total, String reason) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        mStateLayout.showContent();
                        // Content height is the row count times dp2px of 60; for example, 5 rows
                        // with dp2px returning 180 give 900.
                        hvScrollview.setTotalItemHeight(dataList.size() * UIUtils.dp2px(getContext(), 60));
                        moneyAdapter.setData(dataList);
                        moneyAdapter.notifyDataSetChanged();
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
        // Reloads only after the adapter, state layout and scroll view have been created; earlier
        // calls do nothing.
        if (moneyAdapter != null && mStateLayout != null && hvScrollview != null) {
            requestDealInfo();
        }
    }


}
