/*
 * Gives one place to get the Application and the main-thread Handler: getContext, getAppContext
 * and get all return the same AppGlobals application, and getMainHandler returns the shared
 * Handler.
 */
package com.telrerel.lib_common.config;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.telrerel.lib_common.global.AppGlobals;

/**
 * 全局 Context 与主线程 Handler 的持有者（取自 AppGlobals）
 */
public class AppContextHolder extends AppGlobals {

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static Application get() {
        return getApplication();
    }

    public static Handler getMainHandler() {
        return getHandler();
    }
}
