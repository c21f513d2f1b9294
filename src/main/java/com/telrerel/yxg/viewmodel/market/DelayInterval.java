/*
 * Rate limiter: beyond() returns true only once interval milliseconds (default 500) have passed
 * since the last call that returned true.
 */
package com.telrerel.yxg.viewmodel.market;

/**
 * 根据两次调用时间间隔，控制频率
 */
public class DelayInterval {

    private final long interval;
    private long firstTime;

    public DelayInterval(long interval) {
        this.interval = interval;
        // Zero lets the first beyond() call pass at once.
        this.firstTime = 0;
    }
    public DelayInterval() {
        this(500);
    }

    public boolean beyond() {
        long time = System.currentTimeMillis();
        if (time - firstTime >= interval){
            firstTime = time;
            return true;
        }
        return false;
    }
}
