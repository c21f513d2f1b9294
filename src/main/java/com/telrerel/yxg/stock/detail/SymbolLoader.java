/*
 * Passes symbol-list and finance requests to MarketDataRepository2, creating a new repository on
 * every call that is bound to the stored lifecycle owner. The two list loads relay data, empty and
 * error outcomes unchanged to the callback given to the constructor, and skip it when that
 * callback is null. loadFinance instead uses the callback passed to it and writes each returned
 * Finance into the matching Symbol before handing the list on.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.finance.MarketDataRepository2;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据加载.
 */
public class SymbolLoader {

    private LifecycleOwner lifecycleOwner;
    /**
     * Receives results from loadStockList and loadStockDetail, and so from loadStockPage as well;
     * may be null. loadFinance's parameter of the same name shadows it.
     */
    private ListLoadCallback<Symbol> callback;

    public SymbolLoader(LifecycleOwner lifecycleOwner, ListLoadCallback<Symbol> callback) {
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    /**
     * 加载数据.
     */
    public void loadStockList(List<SimpleStock> localStockList, int stockType, int pageNum, int pageSize, int sortType, int sortRule) {
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);
        // Anonymous relay that forwards each of the three outcomes with its arguments unchanged.
        repository.requestSortedSymbols(localStockList, stockType, pageNum, pageSize, sortType, sortRule, new ListLoadCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int total, String msg) {
                if (callback != null) {
                    callback.onUpdateDataList(dataList, total, msg);
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (callback != null) {
                    callback.onUpdateEmptyList(msg);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (callback != null) {
                    callback.onUpdateError(code, msg);
                }
            }
        });
    }

    /**
     * 加载数据.
     */
    public void loadStockPage(SimpleStock stock, int stockType, int sortType, int sortRule) {
        loadStockDetail(stock, 0, 10, stockType, sortType, sortRule);
    }

    /**
     * 加载数据.
     */
    public void loadStockDetail(SimpleStock selectStock, int stockType, int pageNum, int pageSize, int sortType, int sortRule) {
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);
        // Passes an extra fixed 0 after sortRule; the relay below behaves the same as the one in
        // loadStockList.
        repository.requestBlockSymbols(selectStock, stockType, pageNum, pageSize, sortType, sortRule, 0, new ListLoadCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int total, String msg) {
                if (callback != null) {
                    callback.onUpdateDataList(dataList, total, msg);
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (callback != null) {
                    callback.onUpdateEmptyList(msg);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (callback != null) {
                    callback.onUpdateError(code, msg);
                }
            }
        });
    }

    /**
     * 加载财务信息.
     */
    public void loadFinance(final List<Symbol> symbolList, final ListLoadCallback<Symbol> callback) {
        // Builds one SimpleStock(market, code) per symbol, iterating a copy of symbolList. An
        // empty input still produces a request with an empty stock list.
        List<SimpleStock> stockList = new ArrayList<>(symbolList.size());
        List<Symbol> asyncList = new ArrayList<>(symbolList.size());
        asyncList.addAll(symbolList);
        for (Symbol symbol : asyncList) {
            stockList.add(new SimpleStock(symbol.market, symbol.code));
        }
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);
        // Only onUpdateDataList is overridden, so empty and error outcomes never reach the
        // callback passed to this method.
        repository.requestFinanceList(stockList, new AbstractListDataCallback<Finance>() {
            @Override
            public void onUpdateDataList(final List<Finance> dataList, int total, String msg) {
                if (callback != null) {
                    // Holds the same Symbol references as symbolList, so copy() also updates the
                    // caller's objects in place. For example, with symbols A, B, C and finance
                    // rows for B and C, B and C are filled in, A is left unchanged, and all three
                    // are returned with the repository's total.
                    List<Symbol> asyncList = new ArrayList<>(dataList.size());
                    asyncList.addAll(symbolList);
                    for (Symbol symbol : asyncList) {
                        for (Finance finance : dataList) {
                            // Linear scan in which the first matching Finance wins; any later
                            // duplicate for the same symbol is ignored.
                            if (symbol.isSameAs(finance)) {
                                symbol.copy(finance);
                                break;
                            }
                        }
                    }
                    callback.onUpdateDataList(asyncList, total, msg);
                }
            }
        });
    }

}
