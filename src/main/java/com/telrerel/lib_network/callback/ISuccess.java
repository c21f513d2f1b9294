package com.telrerel.lib_network.callback;

/**
 * @description : HTTP请求成功回调
 */
public interface ISuccess<T> {
    /**
     * 服务器请求成功
     * @param response response
     */
    void success(T response);
}
