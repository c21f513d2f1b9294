/*
 * Fetches ad banner data for a location code with a GET request, filling the code into the path,
 * and hands the entity's data to the listener given at construction. Only success is handled: no
 * failure callback is set, so on error the listener hears nothing.
 */
package com.telrerel.yxg.viewmodel.market.trade;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnTradeMarkeListener;
import com.telrerel.yxg.module.bean.NewBannerEntity;

public class TradeMarkePresenter {

    private OnTradeMarkeListener mOnTradeMarkeListener;

    public TradeMarkePresenter(OnTradeMarkeListener onTradeMarkeListener) {
        mOnTradeMarkeListener = onTradeMarkeListener;
    }

    public void getTradeAdMaker(String code) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/ad/{locationCode}")
                .path("locationCode", code)
                .build()
                .get()
                .request(new ISuccess<NewBannerEntity>() {
                    @Override
                    public void success(NewBannerEntity entity) {
                        if (mOnTradeMarkeListener != null)
                            mOnTradeMarkeListener.getTradeMarke(entity.getData());
                    }
                });
    }
}
