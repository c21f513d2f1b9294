package com.telrerel.lib_network.callback;

/**
 * @Description: 请求错误回调接口，由 ErrorHandler 以错误码和消息回调
 */
public interface ErrorCallback {
    /**
     * 请求错误回调
     *
     * @param code 错误码
     * @param msg  消息
     */
    void onError(int code, String msg);
}
