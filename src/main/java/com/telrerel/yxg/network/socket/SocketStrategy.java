package com.telrerel.yxg.network.socket;

/**
 *
 * 文件描述：socket策略接口
 *
 */
public interface SocketStrategy {

    //处理消息
    void handleMessage(String text);

    //重连
    void reconnect();

}
