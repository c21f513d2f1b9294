/*
 * Turns each incoming text frame into a handleMessage call on the strategy. Reconnecting after a
 * failure or an abnormal close comes from BaseSocketListener.
 */
package com.telrerel.yxg.network.socket;

import com.telrerel.lib_common.global.AppGlobals;

import okhttp3.WebSocket;

/**
 *
 * 文件描述：socket监听类。
 *
 */
public class CommonSocketListener extends BaseSocketListener {

    public CommonSocketListener(SocketStrategy strategy) {
        super(strategy);
    }

    @Override
    public void onMessage(WebSocket webSocket, final String text) {
        super.onMessage(webSocket, text);
        // Posting moves parsing and the callbacks off OkHttp's reader thread and onto the
        // AppGlobals handler.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                socketStrategy.handleMessage(text);
            }
        });

    }

}
