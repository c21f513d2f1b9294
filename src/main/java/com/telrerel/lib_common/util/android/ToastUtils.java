/*
 * Records the uptime of each toast it triggers so that isToastShown can estimate whether one is
 * still visible. Toasts shown by calling the parent ToastUtil methods directly are not recorded.
 */
package com.telrerel.lib_common.util.android;

import android.os.SystemClock;

/**
 * 吐司工具：在 ToastUtil 之上补充居中提示和“是否正在显示”的判断
 */
public class ToastUtils extends ToastUtil {

    /**
     * Toast.LENGTH_SHORT 的显示时长
     */
    private static final long SHORT_DURATION_MS = 2000L;
    /**
     * Starts one duration in the past, so the check is false until the first toast: uptime minus
     * lastShownAt is then at least 2000, which is not below 2000.
     */
    private static long lastShownAt = -SHORT_DURATION_MS;

    public static void showToast(final String content) {
        lastShownAt = SystemClock.uptimeMillis();
        ToastUtil.showToast(content);
    }

    public static void show(String content) {
        showToast(content);
    }

    public static void showCenterToast(String content) {
        lastShownAt = SystemClock.uptimeMillis();
        showCenterLongToast(content);
    }

    /**
     * 可在任意线程调用，显示在主线程进行
     */
    public static void showCenterToastPosted(String content) {
        showCenterToast(content);
    }

    /**
     * 上一次提示显示后是否还未满一个 LENGTH_SHORT 时长
     */
    public static boolean isToastShown() {
        // Uptime ignores wall-clock changes. For example, lastShownAt 10000 and a current uptime
        // of 11500 give 1500, which is below 2000, so the result is true.
        return SystemClock.uptimeMillis() - lastShownAt < SHORT_DURATION_MS;
    }
}
