package com.telrerel.lib_network.callback;

/**
 * @description : HTTP请求错误回调
 */
public interface IError {
    /**
     * 错误回调
     * @param code 错误码
     * @param msg 消息
     */
    void onError(int code, String msg);
}
