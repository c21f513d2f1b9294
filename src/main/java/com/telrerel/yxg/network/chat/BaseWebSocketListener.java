/*
 * Base OkHttp WebSocket listener for the push socket. It forwards open and drop events to a
 * PushSocketListener callback and, while AppConfigStore.pushEnabled is true, schedules a reconnect
 * after a failure or a close. The shared state field starts as disconnect and is set to disconnect
 * again on the main handler before each delayed reconnect. Subclasses set it to connected when
 * messages arrive, which makes the pending reconnect skip its callback. Socket errors go to
 * AliyunLog at most once per listener.
 */
package com.telrerel.yxg.network.chat;

import android.util.Log;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.utils.log.AliyunLog;
import com.tencent.tpns.baseapi.base.util.NetworkUtil;

import java.util.Random;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public abstract class BaseWebSocketListener extends WebSocketListener {

    protected int retryCount = 0;
    public enum ConnectionState {
        connected, disconnect
    }
    protected ConnectionState state = ConnectionState.disconnect;
    protected PushSocketListener callback;
    /**
     * The first failure sets this flag and nothing here clears it, so later failures are not
     * reported. It is set even when reportSocketError sends nothing because the device is offline.
     */
    protected boolean errorReported = false;
    public BaseWebSocketListener(PushSocketListener callback){
        this.callback = callback;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        if (callback != null){
            callback.onConnected();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (callback != null){
            callback.onDisconnected();
        }
        // When push is turned off, the callback still hears about the drop, but no error is logged
        // and no reconnect is scheduled.
        if (!AppConfigStore.pushEnabled){
            return;
        }
        if (!errorReported){
            reportSocketError(t.toString());
            errorReported = true;
        }
        scheduleReconnect(webSocket);
        super.onFailure(webSocket, t, response);
    }


    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        if (callback != null){
            callback.onDisconnected();
        }
        if (!AppConfigStore.pushEnabled){
            return;
        }
        scheduleReconnect(webSocket);
    }

    // Reconnects after a random delay of 1 to 5 seconds unless a message arrived meanwhile
    private void scheduleReconnect(WebSocket webSocket){
        // Marked disconnected on the main handler, after any reset a message posted before, so the
        // delayed task fires unless a later message sets connected first.
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                state = ConnectionState.disconnect;
            }
        });
        Log.i("pushsocket", "tryreconnect");
        // nextInt(5) gives 0 to 4, so the delay is 1000 to 5000 ms; for example, a draw of 2 gives
        // 3000 ms.
        long second = (new Random().nextInt(5) + 1) * 1000L;
        AppContextHolder.getMainHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.i("socket", "tryreconnect" + state);
                        if (callback != null && state == ConnectionState.disconnect){
                            callback.reconnect();
                        }
                    }
                },
                second
        );
    }

    private void reportSocketError(String error){
        if (NetworkUtil.isNetworkConnected(AppContextHolder.getContext().getApplicationContext())){
            AliyunLog.getInstance().sendSocketErrorLog(error, "market");
        }
    }
}
