/*
 * Finds the running Application by calling ActivityThread.currentApplication through reflection on
 * every call, caching only the Method, and keeps one main-thread Handler for posting work.
 */
package com.telrerel.lib_common.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * 全局的 Application 和主线程 Handler。
 * Application 每次从 ActivityThread.currentApplication() 取得，无需初始化。
 */
public class AppGlobals {

    private static Method currentApplication;
    private static Handler handler;

    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            // Any failure to find or invoke the method surfaces as an IllegalStateException
            // carrying the cause.
            throw new IllegalStateException("no application", e);
        }
    }

    /**
     * 主线程 Handler，同一个实例，removeCallbacks 才能移除此前 post 的任务
     */
    public static synchronized Handler getHandler() {
        // The main looper does not change within a process, so the handler is made on first use
        // and then reused; synchronized keeps two threads from each creating one.
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
