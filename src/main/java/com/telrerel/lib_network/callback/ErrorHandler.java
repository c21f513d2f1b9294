package com.telrerel.lib_network.callback;

import com.telrerel.lib_network.api.ViewStateCallback;

/**
 * @Description: ErrorHandler接口用于定义网络请求出现错误时的处理逻辑，提供了两种方法
 */
public interface ErrorHandler {
    /**
     * 处理网络请求错误
     */
    public void handleError(Throwable e, ErrorCallback errorCallback, ViewStateCallback viewCallback);
    /**
     * 处理网络请求错误
     */
    public void handleError(Throwable e, ViewStateCallback viewCallback);
}
