/*
 * Sends two GET requests through the HttpClient builder. One syncs stock digest data from the last
 * sync timestamp and passes it to OnStocksDigestedListener. The other fetches an entity whose data
 * goes to HKTimeQuoteUrlListener. Only success results are wired to listeners.
 */
package com.telrerel.yxg.viewmodel.market;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnStocksDigestedListener;
import com.telrerel.yxg.module.bean.AllStockDigestBean;
import com.telrerel.yxg.module.bean.HKTimeQuoteEntity;

public class MarketPresenter {

    public void getStockDigested(final long lastSyncTime, final OnStocksDigestedListener listener) {
        // The request is built and started inside a task posted to the AppGlobals handler, not on
        // the calling thread.
        AppGlobals.getHandler().post(() -> {
            HttpClient.Builder()
                    .url("/api/v2/sc/market/dzMapping")
                    .params("ts", lastSyncTime)
                    .build()
                    .get()
                    .request(new ISuccess<AllStockDigestBean>() {
                        @Override
                        public void success(AllStockDigestBean allStockDigestBean) {
                            // A null listener does not stop the request; its result is simply
                            // discarded.
                            if (listener != null) {
                                listener.getStockDigested(allStockDigestBean);
                            }
                        }
                    });
        });
    }

    /**
     * Unlike getStockDigested, this request is started directly on the calling thread.
     */
    public void getHKTimeQuoteURL(HKTimeQuoteUrlListener listener) {
        HttpClient.Builder()
                .url("/api/v2/discovery/category/hk_l2_app")
                .build()
                .get()
                .request(new ISuccess<HKTimeQuoteEntity>() {
                    @Override
                    public void success(HKTimeQuoteEntity timeQuoteEntity) {
                        if(listener != null) {
                            listener.getHKTimeQuotePermissionResult(timeQuoteEntity.getData());
                        }
                    }
                });
    }

    /**
     * Receives the DataBean taken from the entity of a successful response.
     */
    public interface HKTimeQuoteUrlListener {
        void getHKTimeQuotePermissionResult(HKTimeQuoteEntity.DataBean data);
    }
}
