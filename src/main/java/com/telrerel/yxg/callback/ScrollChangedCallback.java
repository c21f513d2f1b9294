package com.telrerel.yxg.callback;

/**
 * Same argument order as View.onScrollChanged: new x, new y, old x, old y.
 */
public interface ScrollChangedCallback {
    /**
     * 滚动变化时触发
     * @param l x轴
     * @param t y轴
     * @param oldl x轴旧值
     * @param oldt y轴旧值
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
