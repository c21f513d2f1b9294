/*
 * Listener for the indicator socket. It forwards open, close, failure and text events to an
 * IndicatorSocketCallback and asks it to reconnect after each close or failure, with no setting
 * that turns this off. Incoming text first posts a task that marks the state connected, so a
 * delayed reconnect that fires after that message finds the state connected and is skipped.
 */
package com.telrerel.yxg.network.chat;

import android.util.Log;

import com.telrerel.lib_common.config.AppContextHolder;

import java.util.Random;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class IndicatorSocketListener extends WebSocketListener {

    public enum ConnectionState {
        connected, disconnect
    }
    protected ConnectionState state = ConnectionState.disconnect;
    protected IndicatorSocketCallback callback;
    public IndicatorSocketListener(IndicatorSocketCallback callback){
        this.callback = callback;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        Log.e("指标推送","-------open");
        if (callback != null){
            callback.onConnected();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (callback != null){
            callback.onDisconnected();
        }
        Log.e("指标推送","-------failure");
        scheduleReconnect(webSocket);
        super.onFailure(webSocket, t, response);
    }


    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        if (callback != null){
            callback.onDisconnected();
        }
        Log.e("指标推送","-------close");
        scheduleReconnect(webSocket);
    }

    // Reconnects after a random delay of 1 to 5 seconds unless a message arrived meanwhile
    private void scheduleReconnect(WebSocket webSocket){
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                state = ConnectionState.disconnect;
            }
        });
        Log.i("socket", "tryreconnect");

        // The delay is 1 to 5 seconds: nextInt(5) returns 0 to 4, plus 1, times 1000 ms; for
        // example, a draw of 4 gives 5000 ms.
        long second = (new Random().nextInt(5) + 1) * 1000L;
        AppContextHolder.getMainHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.i("socket", "tryreconnect" + state);
                        if (callback != null && state == ConnectionState.disconnect){
                            callback.onReconnectRequested();
                        }
                    }
                },
                second
        );



    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        // The state is set on the main handler, which keeps it in order with the disconnect reset
        // and the delayed reconnect check that also run there.
        AppContextHolder.getMainHandler().post(stateResetTask);
        callback.onMessage(text);
    }


    private  Runnable stateResetTask = new Runnable() {
        @Override
        public void run() {
            state = ConnectionState.connected;
        }
    };
}
