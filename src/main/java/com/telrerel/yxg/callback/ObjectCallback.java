/*
 * Confirms an action with an untyped Object payload the receiver must cast.
 */
package com.telrerel.yxg.callback;

public interface ObjectCallback {
    void onConfirm(Object o);
}
