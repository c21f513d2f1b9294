/*
 * Fetches the content of one news item by id through StockNewsRepository and passes the first
 * returned entry to the view set at construction.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.HKStockInfoContentContract;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;

import java.util.List;

public class HkStockContentPresenter implements HKStockInfoContentContract.ContentRequest {
    private HKStockInfoContentContract.ContentView view;

    /**
     * The view may be null; the success path checks it, so a presenter without a view still issues
     * the request but shows nothing.
     */
    public HkStockContentPresenter(HKStockInfoContentContract.ContentView view) {
        this.view = view;
    }

    @Override
    public void requestContent(int id, LifecycleOwner owner) {
        StockNewsRepository repository = new StockNewsRepository(owner);
        // Only the success path is overridden here, so empty and error results fall to
        // AbstractListDataCallback's own handling and never reach this view.
        repository.loadNewsDetail(id, new AbstractListDataCallback<HKStockInfoContentBean>() {
            @Override
            public void onUpdateDataList(List<HKStockInfoContentBean> tmpLists, int totalCount, String addKey) {
                if (view != null) {
                    view.contentSuccess(tmpLists.get(0));
                }
            }
        });
    }
}
