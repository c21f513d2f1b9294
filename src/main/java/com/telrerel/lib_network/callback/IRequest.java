package com.telrerel.lib_network.callback;

/**
 * @description : HTTP请求回调
 */
public interface IRequest {
    /**
     * 请求开始接口
     */
    void onRequestStart();

    /**
     * 请求结束接口
     */
    void onRequestEnd();
}
