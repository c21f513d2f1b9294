/*
 * Callback fired by BaseObserver when a request ends in an error.
 */
package com.telrerel.lib_network.callback;

/**
 * @description : HTTP请求失败回调
 */
public interface IFailure {
    void onFailure();
}
