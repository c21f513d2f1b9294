package com.telrerel.lib_network.callback;

import com.telrerel.lib_network.client.IStatusView;

/**
 * @description : 支持HTTP请求网络错误
 */
public interface INetError {
    /**
     * 错误回调
     * @param throwable throwable
     * @param error error
     * @param statusView statusView
     */
    void setThrowable(Throwable throwable, IError error, IStatusView statusView);

    /**
     * HTTP请求网络错误
     * @param throwable throwable
     * @param statusView statusView
     */
    void setThrowable(Throwable throwable, IStatusView statusView);
}
