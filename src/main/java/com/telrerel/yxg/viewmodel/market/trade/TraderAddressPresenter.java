/*
 * Looks up trading vendors over HTTP and hands the results to an OnTradeAddressListener.
 * getTradeUrl asks for one vendor by name, and getTopInfo asks for the top vendors of a market;
 * both report through the listener's getTradeUrl, with buyOrSale passed through unchanged.
 * getVendorsOnline and getVendorsTrade report through getOnlineVendorsInfo, the second also
 * narrowing by symbol. Each success callback silently drops a null entity or empty data.
 */
package com.telrerel.yxg.viewmodel.market.trade;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.java.CheckUtil;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnTradeAddressListener;
import com.telrerel.yxg.module.bean.TradeAddressEntity;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.stock.TradeOpenEntity;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.ArrayList;

/**
 * 获取交易地址
 */
public class TraderAddressPresenter {

    //业务标志
    public static final int BUY = 1;
    /**
     * SELL and OPEN, like BUY, are only forwarded as buyOrSale; nothing in this class branches on
     * them.
     */
    public static final int SELL = 2;
    public static final int OPEN = 3;

    private Context context;
    private OnTradeAddressListener onTradeAddressListener;

    public TraderAddressPresenter(Context context, OnTradeAddressListener onTradeAddressListener) {
        this.context = context;
        this.onTradeAddressListener = onTradeAddressListener;
    }

    public void getTradeUrl(int buyOrSale, String name){
        // A null or empty name returns before any request, so the listener is not called at all.
        if (CheckUtil.isEmpty(name)){
            return;
        }
        HttpClient.Builder().url("/api/v2/sc/vendors/info/{name}")
            .path("name", name)
            .build().get()
            .request(new ISuccess<TradeOpenEntity>() {
                @Override
                public void success(TradeOpenEntity entity) {
                    if (entity == null) {
                        return;
                    }
                    if (onTradeAddressListener != null && !CheckUtil.isEmpty(entity.getData())){
                        ArrayList<VendorBean> list = new ArrayList<>();
                        // The single vendor is wrapped in a list so this result reaches the same
                        // getTradeUrl callback as the list from getTopInfo.
                        list.add(entity.getData());
                        onTradeAddressListener.getTradeUrl(list, buyOrSale);
                    }
                }
            });
    }

    /**
     * type is sent as the market query parameter, and results go to getTradeUrl together with
     * buyOrSale, unlike getVendorsOnline.
     */
    public void getTopInfo(int buyOrSale, String type, StatusViewManager viewManager, LifecycleOwner owner) {
        HttpClient.Builder().url("/api/v2/sc/vendors/top")
            .setLifecycleOwner(owner)
            .params("market", type)
            .build().get()
            .request(new ISuccess<TradeAddressEntity>() {
                @Override
                public void success(TradeAddressEntity entity) {
                    if (entity == null) {
                        return;
                    }
                    if (onTradeAddressListener != null && !CheckUtil.isEmpty(entity.getData()))
                        onTradeAddressListener.getTradeUrl(entity.getData(),buyOrSale);
                }
            });
    }

    public void getVendorsOnline(String type, StatusViewManager viewManager, LifecycleOwner owner) {
        HttpClient.Builder().url("/api/v2/sc/vendors/online")
            .setLifecycleOwner(owner)
            .params("market", type)
            .build().get()
            .request(new ISuccess<TradeAddressEntity>() {
                @Override
                public void success(TradeAddressEntity entity) {
                    if (entity == null) {
                        return;
                    }
                    if (onTradeAddressListener != null && !CheckUtil.isEmpty(entity.getData()))
                        onTradeAddressListener.getOnlineVendorsInfo(entity.getData());
                }
            });
    }

    /**
     * Uses the same getOnlineVendorsInfo callback as getVendorsOnline, so the listener cannot tell
     * which of the two requests produced a list.
     */
    public void getVendorsTrade(String type, String symbol, StatusViewManager viewManager, LifecycleOwner owner) {
        HttpClient.Builder().url("/api/v2/sc/vendors/trade")
            .setLifecycleOwner(owner)
            .params("market", type)
            .params("symbol", symbol)
            .build().get()
            .request(new ISuccess<TradeAddressEntity>() {
                @Override
                public void success(TradeAddressEntity entity) {
                    if (entity == null) {
                        return;
                    }
                    if (onTradeAddressListener != null && !CheckUtil.isEmpty(entity.getData()))
                        onTradeAddressListener.getOnlineVendorsInfo(entity.getData());
                }
            });
    }
}
