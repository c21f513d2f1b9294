/*
 * Callbacks that a request flow uses to switch a page between loading, success, and separate
 * no-network, timeout, data-error and API-error states.
 */
package com.telrerel.lib_network.client;

/**
 * @description : 请求过程中显示的页面状态（加载中、成功、各类错误）
 */
public interface IStatusView {

    void showNetDataError();

    void showApiExceptionView();

    void showLoading();

    void showNoNet();

    void showSuccess();

    void showNetError();

    void showRequestOverTime();
}
