/*
 * Drives a stock search screen. searchByIds sends the typed key to MarketDataRepository2, using a
 * code lookup when the key is all digits and a keyword lookup otherwise, and the callback maps the
 * returned Symbols to SearchBeans for the view. searchBeans builds the recent-search list from
 * SearchHistory in the same SearchBean form. Both paths drop entries for which
 * MarketTouchState.isHKOrIndexStock is true, and both set symbol to the code plus the market
 * suffix. The asynchronous callbacks check the view for null before using it.
 */
package com.telrerel.yxg.stock.manage;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.SearchContract;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.SearchPresenter {

    private SearchContract.SearchView view;
    private MarketDataRepository2 loader;

    public SearchPresenter(LifecycleOwner context, SearchContract.SearchView view) {
        this.view = view;
        this.loader = new MarketDataRepository2(context);
    }

    @Override
    public void searchByIds(int[] marketIds, String key) {
        if (loader == null) {
            return;
        }
        // A null or empty key clears the view at once and sends no request.
        if (TextUtils.isEmpty(key)) {
            if (view != null) {
                view.setEmpty();
            }
            return;
        }
        // Both an empty answer and an error end in setEmpty, so the view cannot tell them apart;
        // only a returned list reaches searchSuccess.
        AbstractListDataCallback<Symbol> callback = new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int totalNum, String isLocal) {
                if (view == null) {
                    return;
                }
                List<SearchBean> searchBeans = toSearchBeans(list);
                view.searchSuccess(searchBeans);
            }

            @Override
            public void onUpdateEmptyList(String isLocal) {
                if (view != null) {
                    view.setEmpty();
                }
            }

            @Override
            public void onUpdateError(int status, String errorMsg) {
                if (view != null) {
                    view.setEmpty();
                }
            }
        };

        // For example, "600519" takes the code lookup, while "60a" or a name takes the keyword
        // lookup. Character.isDigit also accepts non-ASCII Unicode digits.
        if (isNumeric(key)) {
            loader.requestSymbolsByCode(marketIds, key, callback);
        } else {
            loader.requestSymbolsByKey(marketIds, key, callback);
        }
    }

    private List<SearchBean> toSearchBeans(List<Symbol> symbolList) {
        Context context = view.getViewContext();
        List<SearchBean> resultList = new ArrayList<>();
        for (int i = 0; i < symbolList.size(); i++) {
            Symbol symbol = symbolList.get(i);
            // Filtered entries are dropped. If every entry is filtered, searchSuccess receives an
            // empty list rather than setEmpty being called.
            if (MarketTouchState.isHKOrIndexStock(symbol.market, symbol.code)) {
                continue;
            }
            SearchBean searchBean = new SearchBean();
            searchBean.copy(symbol);
            String marketSuffix = Stocks.getMarkSuffix(searchBean.market);
            // The display symbol is the code with the market's suffix appended, the same form that
            // searchBeans builds for history entries.
            searchBean.symbol = searchBean.code + marketSuffix;
            resultList.add(searchBean);
        }
        return resultList;
    }

    /**
     * 查询搜索历史.
     */
    @Override
    public List<SearchBean> searchBeans(String userId) {
        // This method runs synchronously and calls the view directly, so a non-null view is
        // required here.
        Context context = view.getViewContext();
        List<SearchBean> searchBeans = new ArrayList<>();

        List<BaseStock> list = SearchHistory.loadSearchHistory(context, userId);
        for (int i = 0; i < list.size(); i++) {
            BaseStock baseStock = list.get(i);
            // The same filter as search is applied at read time, so filtered stocks stay in
            // storage but are never shown.
            if (MarketTouchState.isHKOrIndexStock(baseStock.marketId, baseStock.code)) {
                continue;
            }
            // Only identity and display fields are copied. Quote fields such as price are not
            // carried over, and storage holds them as zero anyway.
            SearchBean searchBean = new SearchBean();
            searchBean.market = baseStock.marketId;
            searchBean.code = baseStock.code;
            searchBean.tradeCode = baseStock.tradeCode;
            searchBean.name = baseStock.name;
            searchBean.twName = baseStock.twName;
            searchBean.enName = baseStock.enName;
            searchBean.dec = baseStock.dec;
            searchBean.tradeTimeId = baseStock.tradeTimeId;
            String marketSuffix = Stocks.getMarkSuffix(searchBean.market);
            searchBean.symbol = searchBean.code + marketSuffix;
            searchBeans.add(searchBean);
        }
        return searchBeans;
    }

    /**
     * Returns true for an empty string; searchByIds has already returned on empty keys before it
     * calls this.
     */
    private boolean isNumeric(String content) {
        for (int i = 0; i < content.length(); i++) {
            System.out.println(content.charAt(i));
            if (!Character.isDigit(content.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
