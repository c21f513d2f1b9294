/*
 * Push-socket listener that lets a close started by PushSocketClient end quietly and marks the
 * connection live whenever a message arrives.
 */
package com.telrerel.yxg.network.chat;

import com.telrerel.lib_common.config.AppContextHolder;

import okhttp3.WebSocket;

public class PushWebSocketListener extends BaseWebSocketListener {
    /**
     * Set by PushSocketClient just before it closes the socket itself; that close is not followed
     * by a reconnect.
     */
    public boolean activeClose = false;

    public PushWebSocketListener(PushSocketListener callback) {
        super(callback);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // The flag is cleared before returning, so a later close that the client did not start
        // goes through the base class reconnect logic.
        if (activeClose) {
            activeClose = false;
            if (callback != null) {
                callback.onDisconnected();
            }
            return;
        }
        super.onClosed(webSocket, code, reason);
    }

    /**
     * Also sets the state to connected, so a reconnect already waiting on the main handler skips
     * its callback.
     */
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            retryCount = 0;
            state = ConnectionState.connected;
        }
    };
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        //重置网路重试计数变量
        AppContextHolder.getMainHandler().post(resetTask);
        callback.onMessage(text);
    }
}
