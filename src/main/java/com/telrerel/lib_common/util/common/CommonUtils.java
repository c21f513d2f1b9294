/*
 * Posts through the shared Handler from AppGlobals, so the runnable runs later, even when the
 * caller is already on that thread.
 */
package com.telrerel.lib_common.util.common;

import com.telrerel.lib_common.global.AppGlobals;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 交给主线程执行
     */
    public static void postToMain(Runnable runnable) {
        AppGlobals.getHandler().post(runnable);
    }
}
