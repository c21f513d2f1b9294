/*
 * Three no-argument hooks for being shown, being hidden and being reset.
 */
package com.telrerel.yxg.callback;

public interface LifecycleCallback {
    void onShow();
    void onHide();
    void onReset();
}
