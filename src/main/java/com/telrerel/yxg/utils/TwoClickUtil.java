package com.telrerel.yxg.utils;

/**
 * 判断是否连续点击（两次点击间隔不足 INTERVAL 毫秒），用于防止重复提交。
 */
public class TwoClickUtil {

    private static final long INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * @return true 表示距上次点击太近，这次点击应忽略
     */
    public static synchronized boolean isContinueClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
