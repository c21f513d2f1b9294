/*
 * Fills in display names for a list of past deals by searching each deal's stock code and writing
 * the name of the exactly matching symbol into that entry. setHistoryList starts a background
 * thread that sends one search per entry through QuotationPresenter. The thread then checks a flag
 * array every 500 ms until every search has answered, and only then passes the whole list to the
 * callback through updateView. setStockCode narrows each search result to the exact code and sends
 * the outcome on to that entry's own callback.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.trade.presenter.entity.TDealHistoryInfo;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryQuotationAdapter {

    private Context context;
    private List<TDealHistoryInfo> historyList;

    private QuotationPresenter mPresenter;

    List<Symbol> symbols = new ArrayList<>();

    private CallbackAdapter<TDealHistoryInfo> callback;

    public HistoryQuotationAdapter(Context context,
                                   List<TDealHistoryInfo> historyList,
                                   CallbackAdapter<TDealHistoryInfo> callback) {
        this.context = context;
        this.historyList = historyList;
        this.callback = callback;
        mPresenter = new QuotationPresenter();
    }

    /**
     * A null list is ignored. One lookup is sent per entry on a background thread. updateView runs
     * only after every entry's flag is set by a data, empty or error answer, or at once for an
     * entry with an empty stock code.
     */
    public void setHistoryList(List<TDealHistoryInfo> holdList) {
        if (holdList != null) {
            this.historyList = holdList;
            symbols.clear();
            new Thread() {
                @Override
                public void run() {
                    int size = holdList.size();
                    // There is one flag per entry. The search callbacks set the flags, and the
                    // waiting loop below reads them.
                    final boolean[] states = new boolean[size];
                    Arrays.fill(states, false);
                    for (int i = 0; i < size; i++) {
                        TDealHistoryInfo dealHistoryInfo = holdList.get(i);
                        final int index = i;
                        if (TextUtils.isEmpty(dealHistoryInfo.stockCode)) {
                            // An entry with no code counts as done at once, so it never holds back
                            // updateView.
                            states[i] = true;
                            continue;
                        }
                        // Every entry is searched in the market list from getHKMarkets, whatever
                        // exchange the deal belongs to.
                        setStockCode(dealHistoryInfo.stockCode, i, Tools.get().getHKMarkets(context), new UpdatableAdapter<Symbol>() {
                            @Override
                            public void onUpdateDataList(List<Symbol> infoList, int count, String next) {
                                states[index] = true;
                            }

                            @Override
                            public void onUpdateEmptyList(String message) {
                                states[index] = true;
                            }

                            @Override
                            public void onUpdateError(int code, String message) {
                                states[index] = true;
                            }
                        });
                    }

                    // wait until every request has answered
                    while (true) {
                        // isFinished ends up as the flag of the first unfinished entry, or true
                        // when all flags are set. With an empty list the inner loop never runs, so
                        // it stays true and updateView runs at once.
                        boolean isFinished = true;
                        for (int i = 0; i < size; i++) {
                            isFinished = states[i];
                            if (!isFinished) {
                                break;
                            }
                        }
                        if (isFinished) {
                            break;
                        }
                        try {
                            // This is Thread.sleep, since the code is inside a Thread subclass, so
                            // updateView can trail the last answer by up to half a second.
                            sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This runs on the background thread, so the callback receives the list off
                    // the main thread.
                    updateView();
                }
            }.start();
        }
    }

    public void setStockCode(final String stockCode, int position,
                             int[] markets, final UpdatableAdapter<Symbol> callbackAdapter) {
        // With an empty code or no markets the method returns without calling callbackAdapter at
        // all.
        if (TextUtils.isEmpty(stockCode) || markets == null || markets.length <= 0) {
            return;
        }
        final List<TDealHistoryInfo> list = historyList;
        mPresenter.requestSearchListByCode(markets, stockCode, new UpdatableAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> infoList, int count, String next) {
                // Only a symbol whose code equals stockCode exactly is used. If none matches,
                // callbackAdapter gets onUpdateEmptyList.
                boolean matched = false;
                for (Symbol code : infoList) {
                    if (!stockCode.equals(code.code)) {
                        continue;
                    }
                    // position indexes the historyList that was current when the lookup was sent,
                    // which must hold at least position + 1 entries.
                    list.get(position).symbolName = TransferUtils.transferName(context, code);
                    if (null != callbackAdapter) {
                        // The whole search result is passed on, not only the matching symbol.
                        callbackAdapter.onUpdateDataList(infoList, count, next);
                    }
                    matched = true;
                    break;
                }
                if (!matched && null != callbackAdapter) {
                    callbackAdapter.onUpdateEmptyList("");
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (null != callbackAdapter) {
                    callbackAdapter.onUpdateEmptyList(message);
                }
            }

            @Override
            public void onUpdateError(int code, String message) {
                if (null != callbackAdapter) {
                    callbackAdapter.onUpdateError(code, message);
                }
            }
        });
    }

    public void updateView() {
        if (callback != null) {
            // The callback gets the current historyList, with a count of 0 and an empty next
            // value.
            callback.callback(this.historyList, 0, "");
        }
    }
}
