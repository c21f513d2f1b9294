/*
 * Click listener that passes a click on to onAvoidDoubleClick only when at least a second has gone
 * by since the last click it passed on.
 */
package com.telrerel.yxg.utils;

import android.view.View;

/**
 * 防连点：距上次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略。
 */
public abstract class AvoidDoubleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Ignored clicks do not move lastClickTime: clicks at 0, 600 and 1000 ms fire at 0 and
        // 1000. The first click always passes, because lastClickTime starts at 0.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onAvoidDoubleClick(v);
        }
    }

    public abstract void onAvoidDoubleClick(View v);
}
