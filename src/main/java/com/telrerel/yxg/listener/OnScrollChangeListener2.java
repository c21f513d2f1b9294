/*
 * Single callback reporting the new and old left and top scroll offsets.
 */
package com.telrerel.yxg.listener;

/**
 * 在滚动容器中监听子view的滚动事件
 */
public interface OnScrollChangeListener2 {
    void onScrollChanged(int l, int t,int oldl, int oldt);
}
