/*
 * Static helpers that decide whether a touch sequence counts as a tap and whether a click follows
 * the previous click too closely.
 */
package com.telrerel.lib_common.ui.clicks;

import android.view.MotionEvent;

public final class ClickFilter {

    private static long lastClickTime;

    public static boolean isTap(MotionEvent pressEvent, MotionEvent upEvent) {

        //检测每次触摸时间是否超过要求时间（300ms）
        long time = upEvent.getEventTime() - pressEvent.getEventTime();
        // Example: down at 1000 ms and up at 1350 ms gives 350, which is over 300, so it is not a
        // tap.
        if (time > 300) {
            return false;
        }
        //检测与手指按下时各个距离是否相差太大，看是进行了点击还是滑动
        final int vertical = (int) pressEvent.getX() - (int) upEvent.getX();
        final int horizontal = (int) pressEvent.getY() - (int) upEvent.getY();
        // Squared distance is compared with 100 pixels squared, avoiding a square root; a move of
        // 60 by 80 gives exactly 10000, which is not below it, so it is not a tap.
        return vertical * vertical + horizontal * horizontal < 100 * 100;
    }

    /**
     * @return 是否不需要点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = (currentTime - lastClickTime) < 500;
        // lastClickTime is shared by both overloads and updated on every call, including fast
        // ones, so steady rapid clicking keeps returning true.
        lastClickTime = currentTime;
        return flag;
    }

    public static boolean isFastClick(int time) {
        long currentTime = System.currentTimeMillis();
        boolean flag = (currentTime - lastClickTime) < time;
        lastClickTime = currentTime;
        return flag;
    }
}
