/*
 * Shows fund details per currency. refresh runs once the view is set up and can be called again by
 * the host. It sends the cached trading password with the fund request and maps the data, empty
 * and error outcomes to exactly one of three views via show. The show and hide hooks are empty, so
 * data reloads only through refresh.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.adapter.MoneyInfoAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细：按币种列出可用、冻结、可取、可转、市值与总资产（402）
 */
public class TMoneyDetailFragment extends TradeBaseFragment {

    private final TradeApi tradeApi = new TradeApi();
    private MoneyInfoAdapter adapter;
    private RecyclerView recyclerView;
    private View noDataView;
    private View loadFailView;

    @Override
    protected int getLayoutResource() {
        return R.layout.trade_money_detail_fragment;
    }

    @Override
    protected void initLayoutView(View view) {
        recyclerView = view.findViewById(R.id.rv_money_info);
        noDataView = view.findViewById(R.id.no_data);
        loadFailView = view.findViewById(R.id.load_fail);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so the adapter is usable before the first response arrives.
        adapter = new MoneyInfoAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        refresh();
    }

    @Override
    public void refresh() {
        // The password is read from AccountCache on every call, so each refresh uses the current
        // value.
        tradeApi.requestFundInfo(AccountCache.getPassword(), "", "", this, new ListLoadCallback<MoneyInfo>() {
            @Override
            public void onUpdateDataList(List<MoneyInfo> list, int total, String msg) {
                // The list is made visible before the data is set, both inside post, so the update
                // is skipped once the view is gone.
                post(() -> {
                    show(recyclerView);
                    adapter.setItems(list);
                });
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                post(() -> show(noDataView));
            }

            @Override
            public void onUpdateError(int code, String msg) {
                post(() -> show(loadFailView));
            }
        });
    }

    /**
     * Exactly one of the three views is visible; any other target hides all three.
     */
    private void show(View target) {
        recyclerView.setVisibility(target == recyclerView ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(target == noDataView ? View.VISIBLE : View.GONE);
        loadFailView.setVisibility(target == loadFailView ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFragmentShown(boolean isFirstShown) {
    }

    @Override
    protected void onFragmentHidden(boolean isFirstHidden) {
    }
}
