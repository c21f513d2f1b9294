/*
 * Two no-argument hooks marking when work starts and when it finishes.
 */
package com.telrerel.yxg.callback;

public interface StartStopCallback {
    /**
     * 开始执行
     */
    void onStart();

    /**
     * 停止
     */
    void onFinish();
}
