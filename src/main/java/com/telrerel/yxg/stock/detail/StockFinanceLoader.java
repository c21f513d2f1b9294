/*
 * Loads a sorted symbol list and finance data around one stock and reports both to a single
 * FinanceListener. The constructor fixes the stock, falling back to SimpleStock.EMPTY for null,
 * and keeps it in a one-element list that loadStockList sends as the request scope. loadStockList
 * hands the listener itself to the repository, so sorted symbols arrive through its
 * ListLoadCallback methods. loadFinanceList forwards finance results through onUpdateFinanceList.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载个股的排序列表和财务数据
 */
public class StockFinanceLoader {
    private LifecycleOwner owner;
    private FinanceListener listener;
    private SimpleStock stock;
    private List<SimpleStock> stocks;

    public StockFinanceLoader(LifecycleOwner owner, SimpleStock stock, FinanceListener listener) {
        this.owner = owner;
        // Because of the EMPTY fallback, stock is never null, so loadStockList can read marketId
        // without a check.
        this.stock = stock == null ? SimpleStock.EMPTY : stock;

        this.listener = listener;

        this.stocks = new ArrayList<>(4);
        this.stocks.add(this.stock);
    }

    public void loadStockList(int begin, int type, int desc) {
        // A negative begin becomes 0, so -5 starts at 0, and each request asks for a fixed count
        // of 20.
        begin = begin < 0 ? 0 : begin;
        // The getQuote flag comes from the stock's market as reported by SubscribeUtils.
        int getQuote = SubscribeUtils.getQuote(BUtils.getApp(), stock.marketId);

        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        repository2.requestSortedSymbols(stocks, type, begin, 20,
                desc, getQuote, listener);
    }

    /**
     * Uses the stocks argument, not the field. Only successful results reach the listener, and
     * empty or error results stay with the base callback's handling.
     */
    public void loadFinanceList(List<SimpleStock> stocks) {
        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        repository2.requestFinanceList(stocks, new AbstractListDataCallback<Finance>() {
            @Override
            public void onUpdateDataList(List<Finance> list, int count, String operate) {
                super.onUpdateDataList(list, count, operate);
                if (listener != null) {
                    listener.onUpdateFinanceList(list);
                }
            }
        });
    }

    /**
     * One object serves both paths: as a ListLoadCallback<Symbol> it receives loadStockList
     * results, and through onUpdateFinanceList it receives loadFinanceList results.
     */
    public interface FinanceListener extends ListLoadCallback<Symbol>, BaseView<StockFinanceLoader> {
        void onUpdateFinanceList(List<Finance> list);
    }
}
