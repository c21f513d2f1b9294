package com.telrerel.yxg.network.socket;

import com.telrerel.lib_common.global.AppGlobals;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 *
 * 文件描述：socket基本类，对断开重连做了统一
 *
 */
public abstract class BaseSocketListener extends WebSocketListener {

    /**
     * Target of every scheduled reconnect. If it is null, the posted reconnect does nothing.
     */
    protected SocketStrategy socketStrategy;

    public static final int DISCONNECTED = -1;
    public static final int CONNECTED = 1;
    public static final int RECONNECT = 2;
    //重连基准间隔
    private static final int RECONNECT_INTERVAL = 10000;
    //重连最大间隔
    private static final long RECONNECT_MAX_TIME = 120000;

    public BaseSocketListener(SocketStrategy strategy) {
        this.socketStrategy = strategy;
    }

    private int reconnectCount = 0;

    /**
     * Close codes. The strategy's reconnect closes the old socket with 1000.
     */
    class CODE {
        //主动关闭
        public static final int NORMAL_CLOSE = 1000;
        //异常关闭
        public static final int ABNORMAL_CLOSE = 1001;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        reconnectCount = 0;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // A failure and an abnormal close schedule a reconnect, so either path brings the socket back.
        tryReconnect(webSocket);
        super.onFailure(webSocket, t, response);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        if (code != CODE.NORMAL_CLOSE) {
            tryReconnect(webSocket);
        }
    }

    /**
     * 尝试重连
     */
    private void tryReconnect(WebSocket webSocket) {
        //采取增量重连，间隔随重连次数递增，不超过最大间隔
        long duration = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        // The reconnect runs later on the AppGlobals handler, not on the listener's callback
        // thread.
        AppGlobals.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (socketStrategy != null) {
                    socketStrategy.reconnect();
                }
            }
        }, duration);
        // The count grows here and is reset on open. Delays are 0, 10000, 20000 ms and so on; from the 13th
        // attempt on, 12 * 10000 reaches the 120000 ms cap.
        reconnectCount++;
    }

}
