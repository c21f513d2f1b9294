/*
 * Callbacks that show and hide a loading indicator around a request.
 */
package com.telrerel.lib_network.callback;

public interface LoadingListener {
    public void showLoading();
    public void hideLoading();
}
