/*
 * Extends IStatusView with seven no-argument callbacks for loading, success, no-network, network,
 * data, API and timeout states.
 */
package com.telrerel.lib_network.api;

import com.telrerel.lib_network.client.IStatusView;

/**
 * ViewStateCallback
 */
public interface ViewStateCallback extends IStatusView {
    void showNetDataError();

    void showApiExceptionView();

    void showLoading();

    void showNoNet();

    void showSuccess();

    void showNetError();

    void showRequestOverTime();
}
