/*
 * Acts as the single entry point for market pushes. It splits subscriptions between two
 * PushWebSocket instances, one for HS markets and one for HK markets, and lazily provides a
 * ChatSocket. Each socket is built on first use by any method that touches it. A subscribing owner
 * and its callback are passed unchanged to whichever sockets receive its stocks, and
 * unSubscribeStock clears that owner from both sockets.
 */
package com.telrerel.yxg.network.socket;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.config.BuildInfo;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.viewmodel.market.WebSocketContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：socket manager
 */

public class SocketManager {

    private PushWebSocket akSocket;

    private PushWebSocket hkSocket;

    public static SocketManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * The JVM initialises Holder once, on the first getInstance call, and that creates the single
     * instance.
     */
    private static class Holder {
        private static final SocketManager INSTANCE = new SocketManager();
    }

    private PushWebSocket getAkSocket() {
        if (akSocket == null) {
            // The URL is read only when the socket is first created.
            akSocket = new PushWebSocket(BuildInfo.getAMarketSocketUrl());
        }
        return akSocket;
    }


    private PushWebSocket getHkSocket() {
        if (hkSocket == null) {
            // Prefers the URL from SubscribeUtils and falls back to AccountUtil's quotation push
            // URL when that one is empty.
            String realUrl = TextUtils.isEmpty(SubscribeUtils.getHKSocketUrl()) ? AccountUtil.getQuotationPushUrl() : SubscribeUtils.getHKSocketUrl();
            hkSocket = new PushWebSocket(realUrl);
        }
        return hkSocket;
    }

    public void setHkSocketUrl(String url) {
        // Builds the HK socket if needed, then switches its URL, which replays its current
        // subscriptions.
        getHkSocket().setUrl(url);
    }

    public void subscribeStock(List<? extends SymbolMark> list,
                               LifecycleOwner owner,
                               WebSocketContract.Push push) {
        List<SymbolMark> akStocks = new ArrayList<>();
        List<SymbolMark> hkStocks = new ArrayList<>();
        // Stocks in neither HS nor HK markets are logged and left out.
        for (SymbolMark stock : list) {
            if (Stocks.isHSMarket(stock.marketId)) {
                akStocks.add(stock);
            } else if (Stocks.isHKMarket(stock.marketId)) {
                hkStocks.add(stock);
            } else {
                ZyLogger.e("不能识别的订阅股票：--------------->" + stock.code + ":" + stock.marketId);
            }
        }
        // An empty side is skipped, so this call does not create its socket.
        if (!ObjectUtils.isEmpty(akStocks)) {
            getAkSocket().register(akStocks, owner, push);
        }
        if (!ObjectUtils.isEmpty(hkStocks)) {
            getHkSocket().register(hkStocks, owner, push);
        }
    }

    public void subscribeStock(SymbolMark stock,
                               LifecycleOwner owner,
                               WebSocketContract.Push push) {
        List<SymbolMark> list = new ArrayList<>();
        list.add(stock);
        subscribeStock(list, owner, push);
    }

    public void unSubscribeStock(LifecycleOwner owner) {
        // Both sockets are cleared because one owner may hold stocks on each. This creates any
        // socket not yet built.
        getAkSocket().unRegister(owner);
        getHkSocket().unRegister(owner);
    }

    private ChatSocket kgsSocket;
    //聊天
    public ChatSocket getChatSocket() {
        // One ChatSocket per manager, created on the first request.
        if (kgsSocket == null) {
            kgsSocket = new ChatSocket();
        }
        return kgsSocket;
    }

}
