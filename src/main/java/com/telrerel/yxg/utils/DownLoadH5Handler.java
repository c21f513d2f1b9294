package com.telrerel.yxg.utils;

import android.os.Looper;
import android.os.MessageQueue;

import com.telrerel.lib_common.view.activity.BaseActivity;

/**
 * Idle-time hook that keeps running on the looper of whichever thread calls start, until one
 * minute has passed since the stored timestamp.
 */
public class DownLoadH5Handler {
    private boolean isNeedContinue = true;

    private DownLoadH5Handler() {

    }

    /**
     * Returning true keeps this handler for later idle passes, and false removes it. The flag is
     * set back on each start, so every start keeps the handler for a minute.
     */
    private MessageQueue.IdleHandler mIdleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            //当空闲时间超过1分钟的时候就只执行一次，否则一直循环
            long currentTime = System.currentTimeMillis();
            if (currentTime - BaseActivity.currentTimeMillis >= 60000) {
                isNeedContinue = false;
            }
            return isNeedContinue;
        }
    };

    public void start() {
        isNeedContinue = true;
        Looper.myQueue().addIdleHandler(mIdleHandler);
        // The timestamp is set after the handler is added. That is fine because the handler only
        // runs on this thread's looper after start returns.
        BaseActivity.currentTimeMillis = System.currentTimeMillis();
    }

    static class Holder {
        public static final DownLoadH5Handler INSTANCE = new DownLoadH5Handler();
    }

    public static DownLoadH5Handler getInstance() {
        return DownLoadH5Handler.Holder.INSTANCE;
    }
}
