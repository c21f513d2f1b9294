/*
 * Requests a page of news for a symbol and reports it to a view, and maps a numeric market type
 * onto a market group. requestNews passes symbol, start, size, type, sort and asc unchanged to
 * StockNewsRepository. On success it forwards the first list entry, and on empty or error results
 * it forwards the description text, each time only if the view is non-null. getMarketType is
 * static and keeps no state.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.HKStockInfoNewsContract;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

public class HkStockNewsPresenter implements HKStockInfoNewsContract.NewsRequest {
    private HKStockInfoNewsContract.NewsView view;

    public HkStockNewsPresenter(HKStockInfoNewsContract.NewsView view) {
        this.view = view;
    }

    @Override
    public void requestNews(String symbol, int start, int size, String type, int sort, int asc,
                            LifecycleOwner owner) {
        StockNewsRepository repository = new StockNewsRepository(owner);
        repository.loadNews(symbol, start, size, type, sort, asc, new ListLoadCallback<HKStockInfoListBean>() {
            @Override
            public void onUpdateDataList(List<HKStockInfoListBean> tmpLists, int totalCount, String addKey) {
                if (view != null) {
                    // Only the first entry reaches the view; the other entries and totalCount are
                    // dropped.
                    view.newsSuccess(tmpLists.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                // Empty and error results both end in showMessage with the description; the error
                // code is not passed on.
                if (view != null) {
                    view.showMessage(desc);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String desc) {
                if (view != null) {
                    view.showMessage(desc);
                }
            }
        });
    }

    /**
     * Resolves the market's mark string and groups it: HK gives 2, SH and SZ both give 1, US gives
     * 3, and any other string, including null, gives 0. For example, a type whose mark string is
     * "SZ" returns 1.
     */
    public static int getMarketType(int marketType) {
        String markString = Stocks.getMarkString(marketType);
        if ("HK".equals(markString)) {
            return 2;
        } else if ("SH".equals(markString) || "SZ".equals(markString)) {
            return 1;
        } else if ("US".equals(markString)) {
            return 3;
        }
        return 0;
    }
}
