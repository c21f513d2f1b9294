package com.telrerel.yxg.callback;

import android.view.MotionEvent;

/**
 * 事件拦截接口
 */
public interface TouchInterceptor {
    /**
     * 决定是否应该拦截事件
     * 
     * @param ev 触摸事件
     * @return 是否拦截
     */
    boolean onInterceptTouch(MotionEvent ev);
}
