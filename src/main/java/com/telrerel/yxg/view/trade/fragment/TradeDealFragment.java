/*
 * Lists the day's deals in the shared scroll table. It uses the same load pattern as the other
 * scroll-table queries: initViewData loads once, and refresh reloads after view setup. Each
 * request shows the refresh indicator and passes the result to the base's list callback for this
 * adapter.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.adapter.DealHistoryAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;

import java.util.ArrayList;

/**
 * 当日成交查询（502）
 */
public class TradeDealFragment extends TradeScrollFragment {
    private DealHistoryAdapter adapter;
    private final TradeApi tradeApi = new TradeApi();

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_trade, null);
        baseRecyclerAdapter = adapter = new DealHistoryAdapter(getContext(), new ArrayList<>(), R.layout.item_for_deal);
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        request();
    }

    private void request() {
        setRefreshing(true);
        // The deal rows come from TradeApi.requestPosition; the results fill this adapter through
        // the base callback.
        tradeApi.requestPosition("", "0", "", this, listCallback(adapter));
    }

    @Override
    public void refresh() {
        // Skips calls made before initLayoutView has created the adapter.
        if (adapter != null && hvScrollview != null) {
            request();
        }
    }
}
