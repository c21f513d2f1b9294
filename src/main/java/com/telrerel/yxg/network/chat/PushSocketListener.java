package com.telrerel.yxg.network.chat;

/**
 * Implemented by PushSocketClient, which hands itself to its PushWebSocketListener.
 */
public interface PushSocketListener {
    /**
     * 收到推送消息
     *
     * @param msg 消息内容
     */
    void onMessage(String msg);

    /**
     * onDisconnected
     */
    void onDisconnected();
    /**
     * onConnected
     */
    void onConnected();
    /**
     * reconnect
     */
    void reconnect();
}
