/*
 * Single hook that returns whether a given MotionEvent should be intercepted.
 */
package com.telrerel.yxg.listener;

import android.view.MotionEvent;

/**
 * 触摸事件拦截器
 */
public interface TouchEventInterceptor {
    boolean onInterceptTouchEvent(MotionEvent event);
}
