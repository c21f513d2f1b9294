/*
 * Lists the day's orders in the shared scroll table, optionally only those that can still be
 * changed. request wraps the base list callback with a filter: when entrustType is 1 it keeps only
 * status 2 or 7, and it reports a fully filtered page as empty. Tapping an order opens an action
 * dialog. Detail opens OrderDetailActivity. Change goes to a host listener or, failing that, to
 * the order page. Cancel asks for confirmation, submits the cancellation, then toasts the first
 * result and reloads.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.activity.OnChangeEntrustListener;
import com.telrerel.yxg.view.trade.activity.OrderDetailActivity;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.adapter.EntrustStatusAdapter;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 当日委托查询（501）。参数 entrustType 为 1 时只列出可撤改的委托（已报、部成）。
 * 点击委托：查看详情；可撤改的委托还可改单、撤单
 */
public class TradeEntrustFragment extends TradeScrollFragment {
    private EntrustStatusAdapter adapter;
    private final TradeApi tradeApi = new TradeApi();
    /**
     * Read from the arguments in initLayoutView; missing arguments give 0, which lists every
     * order.
     */
    private int entrustType;

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        entrustType = getArguments() != null ? getArguments().getInt("entrustType", 0) : 0;
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_trade, null);
        baseRecyclerAdapter = adapter = new EntrustStatusAdapter(getContext(), new ArrayList<>(), R.layout.item_for_entrust);
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        request();
    }

    private void request() {
        setRefreshing(true);
        // The base callback is made once per request, so the filtering wrapper can forward all
        // three outcomes to it.
        final ListLoadCallback<EntrustOrder2> callback = listCallback(adapter);
        tradeApi.queryStock("", "", this, new ListLoadCallback<EntrustOrder2>() {
            @Override
            public void onUpdateDataList(List<EntrustOrder2> dataList, int total, String msg) {
                List<EntrustOrder2> list = new ArrayList<>();
                for (EntrustOrder2 order : dataList) {
                    // Example: statuses 2, 6 and 7 with entrustType 1 keep 2 and 7; with
                    // entrustType 0 all three stay.
                    if (entrustType != 1 || isCancelable(order)) {
                        list.add(order);
                    }
                }
                // When every order is filtered out, the page shows the empty state instead of an
                // empty table.
                if (list.isEmpty()) {
                    callback.onUpdateEmptyList(msg);
                } else {
                    callback.onUpdateDataList(list, total, msg);
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                callback.onUpdateEmptyList(msg);
            }

            @Override
            public void onUpdateError(int code, String msg) {
                callback.onUpdateError(code, msg);
            }
        });
    }

    /**
     * 已报（2）与部成（7）的委托可撤改
     */
    static boolean isCancelable(EntrustOrder2 order) {
        // Calling equals on the constant makes a null status give false.
        return "2".equals(order.entrustStatus) || "7".equals(order.entrustStatus);
    }

    @Override
    protected void onItemClick(Object item, int position) {
        final EntrustOrder2 order = (EntrustOrder2) item;
        final boolean cancelable = isCancelable(order);
        // The dialog index maps to detail 0, change 1, cancel 2. A non-cancelable order has only
        // index 0, so the else branch runs only for index 2.
        String[] actions = cancelable
                ? new String[]{getString(R.string.trade_order_detail), getString(R.string.trade_entrust_prop_name_r), getString(R.string.trade_entrust_prop_name_cancel)}
                : new String[]{getString(R.string.trade_order_detail)};
        new AlertDialog.Builder(requireContext())
                .setTitle(order.stockNamegb)
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) {
                        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                        intent.putExtra("entrustInfo", order);
                        startActivity(intent);
                    } else if (which == 1) {
                        changeEntrust(order);
                    } else {
                        cancelEntrust(order);
                    }
                })
                .show();
    }

    /**
     * 改单：交给宿主的 OnChangeEntrustListener，没有时直接打开下单页的改单模式
     */
    private void changeEntrust(EntrustOrder2 order) {
        OnChangeEntrustListener listener = TradeHoldFragment.findEntrustListener(this);
        if (listener != null) {
            // The host listener gets this fragment, the order, its entrust number and the change
            // mode.
            listener.onEntrustChanged(this, order, order.entrustNo, OnChangeEntrustListener.MODE_CHANGE_ENTRUST);
        } else {
            // With no listener in the host chain, the order page opens directly for this order and
            // its buy/sell side.
            TradeBaseActivity.start(getContext(), order, order.entrustBS, 1, TradeOrderActivity.class);
        }
    }

    private void cancelEntrust(final EntrustOrder2 order) {
        // The confirmation message is the cancel label, a space and the entrust number.
        Tools.get().showConfirmDialog(getContext(), getString(R.string.trade_entrust_prop_name_cancel) + " " + order.entrustNo,
                R.string.trade_entrust_prop_name_cancel, new StepCallback<String>() {
                    @Override
                    public void nextStep(String data, int code, String msg) {
                        tradeApi.submitEntrust("0", "1", order, TradeEntrustFragment.this, new AbstractListDataCallback<Result2>() {
                            @Override
                            public void onUpdateDataList(List<Result2> list, int total, String message) {
                                // On success the first result's message is toasted and the list
                                // reloads to show the new status.
                                post(() -> {
                                    toast(list.get(0).message);
                                    refresh();
                                });
                            }

                            @Override
                            public void onUpdateError(int code, String message) {
                                // On failure only the message is shown; the list is not reloaded.
                                post(() -> toast(message));
                            }
                        });
                    }
                });
    }

    @Override
    public void refresh() {
        // Skips calls made before initLayoutView has created the adapter.
        if (adapter != null && hvScrollview != null) {
            request();
        }
    }
}
