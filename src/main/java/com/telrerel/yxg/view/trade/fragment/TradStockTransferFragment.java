/*
 * Lists the day's stock transfers in the shared scroll table. initViewData loads once after the
 * view is set up, and refresh reloads through the same request. Each request shows the refresh
 * indicator and hands the result to the base's list callback for this adapter.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.adapter.StockOrderAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;

import java.util.ArrayList;

/**
 * 当日过户查询（801）
 */
public class TradStockTransferFragment extends TradeScrollFragment {
    private StockOrderAdapter adapter;
    private final TradeApi tradeApi = new TradeApi();

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_trade, null);
        baseRecyclerAdapter = adapter = new StockOrderAdapter(getContext(), new ArrayList<>(), R.layout.item_for_stock_transfer);
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        request();
    }

    private void request() {
        setRefreshing(true);
        // This list is filled by TradeApi.requestHistory, and the base callback handles its
        // results.
        tradeApi.requestHistory("", "", "", this, listCallback(adapter));
    }

    @Override
    public void refresh() {
        // Skips calls made before initLayoutView has created the adapter.
        if (adapter != null && hvScrollview != null) {
            request();
        }
    }
}
