/*
 * Loads the user's self-selected stock list page by page with a POST and reports to a
 * SelfStockCallback. The report is a page of data, an empty-list signal or a failure, and each is
 * tagged with whether it was a refresh. Paging state lives in public fields that callers can
 * change between calls.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.SelfStockCallback;
import com.telrerel.yxg.module.bean.HomeOptionalStockEntity;
import com.telrerel.yxg.module.form.HomeOptionalStockRequest;
import com.telrerel.yxg.view.widget.statusview.StatusView;

public class OptionalStockLoader {

    private SelfStockCallback callback;
    /**
     * Never advanced here: a refresh resets it to 1, and callers move it forward for the next
     * page.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Sent as the request's type field on every load, together with pageNum and pageSize.
     */
    public int type = 0;

    public OptionalStockLoader(SelfStockCallback callback) {
        this.callback = callback;
    }

    public void loadStocks(boolean refresh, StatusView statusView, LifecycleOwner lifecycle) {
        if (refresh) {
            pageNum = 1;
        }
        HomeOptionalStockRequest request = new HomeOptionalStockRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setType(type);
        HttpRequest.builder()
                .url("/api/v2/sc/jy/single-list")
                .lifecycle(lifecycle)
                .body(request)
                .statusView(statusView)
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Passes refresh through so the callback knows which kind of load failed.
                        callback.getDataFair(refresh);
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback<HomeOptionalStockEntity>() {
                    @Override
                    public void success(HomeOptionalStockEntity entity) {
                        // When the response has no data nothing is reported, so the callback
                        // receives neither data, an empty signal nor a failure.
                        if (entity.getData() != null) {
                            if (entity.getData().isHasSelfStock()) {
                                callback.getData(entity.getData().getJyDataBeanList(), refresh);
                            } else {
                                callback.emptySelfStock();
                            }
                        }
                    }
                });
    }
}
