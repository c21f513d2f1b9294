/*
 * Extends Android's HandlerThread to hand out one lazily made Handler bound to its looper. The
 * Creator interface lets a page own such a thread for its parts.
 */
package com.telrerel.yxg.utils.market;

import android.os.Handler;

/**
 * 带消息队列的后台线程（指标计算等放在这里，不占主线程）
 */
public class HandlerThread extends android.os.HandlerThread {

    /**
     * 页面持有一条后台线程，页面里的各部分向它要
     */
    public interface Creator {
        HandlerThread getHandlerThread();

        void startHandlerThread();

        void quit();
    }

    private Handler handler;

    public HandlerThread(String name) {
        super(name);
    }

    /**
     * 线程启动后才能取得
     */
    public synchronized Handler getHandler() {
        // getLooper returns null before start or after the thread ends, so the call yields null
        // and a later call retries.
        if (handler == null && getLooper() != null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }
}
