/*
 * Receives start, pause and stop events; same shape as ThreeStateCallback.
 */
package com.telrerel.yxg.callback;

/**
 * 三态回调接口
 */
public interface TripleStateCallback {
    void onStart();
    void onPause();
    void onStop();
}
