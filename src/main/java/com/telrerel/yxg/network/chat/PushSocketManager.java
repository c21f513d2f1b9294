/*
 * Singleton entry point that splits quote subscriptions between two lazily created
 * PushSocketClient instances: a main socket on a random backup host and a Hong Kong socket on the
 * URL from SubscribeUtils. subscribe sorts marks by market. Hong Kong marks go to the main socket
 * only when the backup host list contains the Hong Kong URL. Unrecognised markets are logged and
 * dropped. unsubscribe and reconnectAll act only on sockets already created. The chat and
 * indicator socket objects are also created lazily and handed out from here.
 */
package com.telrerel.yxg.network.chat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外主要对象
 */
public class PushSocketManager {

    /**
     * The holder class is loaded on the first getInstance call, which gives lazy, thread-safe
     * creation of the single instance.
     */
    private static class SingletonHolder {
        private static final PushSocketManager instance = new PushSocketManager();
    }

    public static PushSocketManager getInstance() {
        return SingletonHolder.instance;
    }

    private PushSocketClient hkSocket;
    private PushSocketClient socket;

    /**
     * -------------------chat使用socket---------
     **/
    private ChatSocketManager indexPusher;

    /**
     * -------------------指标使用socket---------
     **/
    private IndicatorSocketClient tradePusher;


    /**
     * The host is picked only when the socket is first created; later calls reuse it.
     */
    private PushSocketClient getSocket() {
        if (socket == null) {
            socket = new PushSocketClient(WebUrls.randomBackupHost());
        }
        return socket;
    }

    /**
     * The URL is read once at creation; updateHkUrl changes it afterwards.
     */
    private PushSocketClient getHkSocket() {
        if (hkSocket == null) {
            String url = SubscribeUtils.getHKSocketUrl();
            hkSocket = new PushSocketClient(url);
        }
        return hkSocket;
    }

    /**
     * Sockets never created are skipped, so this never opens new connections; indexPusher is not
     * touched.
     */
    public void reconnectAll() {

        if (!CollectionUtils.isEmpty(socket))
            if (!socket.isConnected()) {
                socket.reconnect();
            }
        if (!CollectionUtils.isEmpty(hkSocket))
            if (!hkSocket.isConnected()) {
                hkSocket.reconnect();
            }


        if (!CollectionUtils.isEmpty(tradePusher))
            if (!tradePusher.isConnected()) {
                tradePusher.onReconnectRequested();
            }
    }

    /**
     * 更新HK url 地址
     *
     * @param url 地址
     */
    public void updateHkUrl(String url) {

        // If the Hong Kong socket does not yet exist, it is first created on the default URL.
        // updateUrl then reconnects it only if the given URL differs.
        getHkSocket().updateUrl(url);
    }


    /**
     * 订阅行情
     *
     * @param marks    订阅マーク
     * @param listener 监听
     */
    public void subscribe(final List<? extends SymbolMark> marks, final PushListeners.Listener listener) {
        // Posted to the handler, so the marks are read and the socket tables are changed later, on
        // the handler's thread.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean isHk = false;
                // isHk is true when the Hong Kong URL is one of the backup hosts, and Hong Kong
                // marks then share the main socket.
                if (!CollectionUtils.isEmpty(AppConfigStore.backupHosts))
                    isHk = AppConfigStore.backupHosts.contains(SubscribeUtils.getHKSocketUrl());
                List<SymbolMark> tmpSubscribes = new ArrayList<>();
                List<SymbolMark> hkSubscribes = new ArrayList<>();
                for (SymbolMark mark : marks) {
                    // Marks in the listed markets go to the main socket. Of the rest, a Hong Kong
                    // mark goes to the main socket when isHk is true and to the Hong Kong socket
                    // when it is false. Any other mark is logged and dropped.
                    if (!Stocks.isHSMarket(mark.marketId) && !Stocks.isFund(mark.marketId) && !Stocks.isDebt(mark.marketId)
                            && !Stocks.isBlockMarket(mark.marketId) && !Stocks.isSHFutures(mark.marketId)) {
                        if (isHk && Stocks.isHKMarket(mark.marketId)) {
                            //备用港股源处理
                            tmpSubscribes.add(mark);
                        } else if (Stocks.isHKMarket(mark.marketId)) {
                            //主中转港股
                            hkSubscribes.add(mark);
                        } else {
                            LogUtils.error("不能识别的订阅股票：--------------->" + mark.code + ":" + mark.marketId);
                        }
                    } else {
                        tmpSubscribes.add(mark);
                    }
                }
                // With no backup hosts, nothing is subscribed on either socket. The push type
                // passed here is 1.
                if (!CollectionUtils.isEmpty(tmpSubscribes) && !CollectionUtils.isEmpty(AppConfigStore.backupHosts)) {
                    getSocket().subscribe3(tmpSubscribes, listener, 1);
                }
                if (!CollectionUtils.isEmpty(hkSubscribes) && !CollectionUtils.isEmpty(AppConfigStore.backupHosts)) {
                    getHkSocket().subscribe3(hkSubscribes, listener, 1);
                }
            }
        });
    }

    /**
     * 订阅行情，并指定推送类型
     *
     * @param marks       订阅マーク
     * @param pushType    行情推送类型
     * @param listener    监听
     */
    public void subscribe(final List<? extends SymbolMark> marks, final int pushType, final PushListeners.Listener listener) {
        // Same routing as the two-argument form, but the caller's pushType is passed to
        // subscribe3. setPushTypes applies it to index, block, Shanghai/Shenzhen and futures
        // marks, while Hong Kong stocks still get 7.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean isHk = false;
                if (!CollectionUtils.isEmpty(AppConfigStore.backupHosts))
                    isHk = AppConfigStore.backupHosts.contains(SubscribeUtils.getHKSocketUrl());
                List<SymbolMark> tmpSubscribes = new ArrayList<>();
                List<SymbolMark> hkSubscribes = new ArrayList<>();
                for (SymbolMark mark : marks) {
                    if (!Stocks.isHSMarket(mark.marketId) && !Stocks.isFund(mark.marketId) && !Stocks.isDebt(mark.marketId)
                            && !Stocks.isBlockMarket(mark.marketId) && !Stocks.isSHFutures(mark.marketId)) {
                        if (isHk && Stocks.isHKMarket(mark.marketId)) {
                            //备用港股源处理
                            tmpSubscribes.add(mark);
                        } else if (Stocks.isHKMarket(mark.marketId)) {
                            //主中转港股
                            hkSubscribes.add(mark);
                        } else {
                            LogUtils.error("不能识别的订阅股票：--------------->" + mark.code + ":" + mark.marketId);
                        }
                    } else {
                        tmpSubscribes.add(mark);
                    }
                }
                if (!CollectionUtils.isEmpty(tmpSubscribes) && !CollectionUtils.isEmpty(AppConfigStore.backupHosts)) {
                    getSocket().subscribe3(tmpSubscribes, listener, pushType);
                }
                if (!CollectionUtils.isEmpty(hkSubscribes) && !CollectionUtils.isEmpty(AppConfigStore.backupHosts)) {
                    getHkSocket().subscribe3(hkSubscribes, listener, pushType);
                }
            }
        });
    }

    /**
     * 单标记订阅
     *
     * @param mark     标记
     * @param listener PushListeners.Listener
     */
    public void subscribeMark(SymbolMark mark, PushListeners.Listener listener) {
        // Wraps one mark in a new list and uses the default push type 1.
        List<SymbolMark> marks = new ArrayList<>();
        marks.add(mark);
        subscribe(marks, listener);
    }

    /**
     * 单标记 带类型订阅
     * @param mark     标记
     * @param position int 行情推送类型
     * @param listener PushListeners.Listener
     */
    public void subscribeMarkWithType(SymbolMark mark, int position, PushListeners.Listener listener) {
        // Wraps one mark and passes the caller's push type through.
        List<SymbolMark> marks = new ArrayList<>();
        marks.add(mark);
        subscribe(marks, position, listener);
    }

    /**
     * 取消订阅
     *
     * @param listener PushListeners.Listener
     */
    public void unsubscribe(PushListeners.Listener listener) {
        // Each client posts its own removal to the handler, so both tables are cleared after this
        // returns.
        if (socket != null) {
            socket.unsubscribe(listener);
        }
        if (hkSocket != null) {
            hkSocket.unsubscribe(listener);
        }
    }

    /**
     * 获取指数行情池
     *
     * @return ChatSocketManager
     */
    public ChatSocketManager getIndexPusher() {
        // Created on first use and kept for the life of the singleton.
        if (indexPusher == null) {
            indexPusher = new ChatSocketManager();
        }
        return indexPusher;
    }

    public IndicatorSocketClient getTradePusher() {

        // Created on first use; reconnectAll checks it only after it exists.
        if (tradePusher == null) {
            tradePusher = new IndicatorSocketClient();
        }
        return tradePusher;
    }


}
