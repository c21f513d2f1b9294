/*
 * Shows past orders for a date range the user picks, using the shared scroll-list base. Layout
 * setup builds the header, the order adapter and a date-range manager wired to the base class's
 * start, end and search views. The manager reports a chosen range through its listener, which
 * starts a paged request whose result goes through the base class's list callback. Both the first
 * load and later refreshes go through manager.refreshRange() rather than calling request directly.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.adapter.EntrustListAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.MoneyHistoryManager;

import java.util.ArrayList;

/**
 * 历史委托查询（601），按所选日期范围
 */
public class TradeEntrustHistoryFragment extends TradeScrollFragment {
    private EntrustListAdapter adapter;
    private final TradeApi tradeApi = new TradeApi();
    private MoneyHistoryManager manager;

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_trade, null);
        // Both fields get the same adapter so that the base initViewData, which runs after this
        // method, attaches it to the scroll view.
        baseRecyclerAdapter = adapter = new EntrustListAdapter(getContext(), new ArrayList<>(), R.layout.item_for_entrust);
        // Shows the base layout's date row, whose views the manager below uses.
        searchLayout.setVisibility(View.VISIBLE);
        manager = new MoneyHistoryManager(getContext(), startTimeTv, endTimeTv, searchTv, new MoneyHistoryManager.DateRangeListener() {
            @Override
            public void onRangeSelected(int startDate, int endDate) {
                request(startDate, endDate);
            }
        });
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        // super runs first so the header and adapter are attached before any result arrives.
        manager.refreshRange();
    }

    private void request(int startDate, int endDate) {
        // The spinner is turned off again by listCallback on data, empty and error alike.
        setRefreshing(true);
        tradeApi.requestPaged("", startDate, endDate, this, listCallback(adapter));
    }

    @Override
    public void refresh() {
        // adapter and hvScrollview are null until initLayoutView has run, so a refresh before that
        // does nothing.
        if (adapter != null && hvScrollview != null) {
            manager.refreshRange();
        }
    }
}
