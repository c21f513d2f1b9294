package com.telrerel.lib_network.callback;

/**
 * @Description: 请求成功回调接口
 */
public interface SuccessCallback<T> {
    /**
     * 请求成功回调
     *
     * @param t 请求结果
     */
    public void success(T t);
}
