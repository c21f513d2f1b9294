package com.telrerel.lib_network.api;

/**
 * ViewStateCallback
 */
public interface ViewStateCallback {
    /**
     * Implementations render one view state per method, and callers choose which to invoke.
     */
    void showNetDataError();

    void showApiExceptionView();

    void showLoading();

    void showNoNet();

    void showSuccess();

    void showNetError();

    void showRequestOverTime();
}
