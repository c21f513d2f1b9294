package com.telrerel.lib_network.callback;

/**
 * @Description: 请求失败回调接口（网络异常、解析异常等，不含接口业务错误 ApiException）
 */
public interface FailureCallback {
    /**
     * 请求失败回调
     *
     * @param throwable 失败原因
     */
    void onFailure(Throwable throwable);
}
