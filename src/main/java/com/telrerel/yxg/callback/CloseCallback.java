/*
 * Single no-argument hook for reacting when something is closed.
 */
package com.telrerel.yxg.callback;

public interface CloseCallback {
    void onClose();
}
