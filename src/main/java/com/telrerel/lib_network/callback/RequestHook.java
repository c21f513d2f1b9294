/*
 * Start hook, called with a Context on subscribe and without one on results.
 */
package com.telrerel.lib_network.callback;

import android.content.Context;

/**
 * @Description: RequestHook接口用于定义网络请求的钩子操作，提供了两种方法
 */
public interface RequestHook {
    void onStart(Context context);

    void onStart();
}
