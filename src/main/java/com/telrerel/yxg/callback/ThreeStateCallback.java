/*
 * Receives start, pause and stop events; same shape as TripleStateCallback.
 */
package com.telrerel.yxg.callback;

/**
 * 三种状态回调
 */
public interface ThreeStateCallback {
    void onStart();
    void onPause();
    void onStop();
}
