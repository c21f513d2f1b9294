/*
 * Lists the new shares open for subscription. request checks the trading login flag first and
 * shows the empty state without a network call when it is off. Otherwise it asks TradeApi for the
 * list, and the data, empty and error outcomes all go through showList on the main thread. Tapping
 * buy opens a risk-notice popup, whose click listener starts the subscription page with the chosen
 * share.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.activity.IPOSubscribeActivity;
import com.cyvivio.app.main.trade.fragment.IpoRiskHintPopup;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.adapter.IpoSharesAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import java.util.List;

/**
 * 新股中心-新股认购：列出可认购的新股（505，需交易登录），点击认购先确认风险声明再进入认购页
 */
public class IPOPurchaseFragment extends DzBaseFragment {

    private final TradeApi tradeApi = new TradeApi();
    private IpoSharesAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ipo_purchase;
    }

    @Override
    protected void initLayout(View view) {
        recyclerView = view.findViewById(R.id.rv_ipo_purchase);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IpoSharesAdapter(getActivity());
        adapter.setOnIpoBuyListener(new IpoSharesAdapter.OnIpoBuyListener() {
            @Override
            public void onBuyClick(final IPOSharesInfo info) {
                // The listener passed to the popup is what opens the subscription page; the buy
                // tap alone does not.
                new IpoRiskHintPopup(requireActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the item's name and code come from the share; the other arguments
                        // to create are fixed.
                        BaseStock stock = BaseStock.create(info.stockName, info.stockCode, 0, 3, 0.0, 0.0);
                        // The share info and the built stock both go to the subscription activity
                        // through the common trade start helper.
                        TradeBaseActivity.start(getActivity(), info, stock, "", IPOSubscribeActivity.class);
                    }
                }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        request();
    }

    @Override
    public void onRefresh() {
        request();
    }

    private void request() {
        // Without a trading login no request is made and the page shows the empty state.
        if (!AccountCache.isTradeFlag()) {
            showList(null);
            return;
        }
        tradeApi.requestIpoShares("", "", this, new ListLoadCallback<IPOSharesInfo>() {
            @Override
            public void onUpdateDataList(List<IPOSharesInfo> list, int total, String msg) {
                post(() -> showList(list));
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                post(() -> showList(null));
            }

            @Override
            public void onUpdateError(int code, String msg) {
                post(() -> showList(null));
            }
        });
    }

    private void showList(List<IPOSharesInfo> list) {
        // Callbacks can arrive after the view is gone, so nothing is touched then.
        if (getView() == null) {
            return;
        }
        // A null or empty list hides the table but leaves the adapter's old data in place.
        boolean empty = list == null || list.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            adapter.setData(list);
        }
    }
}
