/*
 * Events that a socket listener passes to the indicator push client.
 */
package com.telrerel.yxg.network.chat;

public interface IndicatorSocketCallback {
    void onConnected();
    void onDisconnected();
    void onReconnectRequested();
    void onMessage(String string);

}
