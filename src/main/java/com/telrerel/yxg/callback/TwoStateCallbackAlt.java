/*
 * Receives open and close events; same methods as TwoStateCallback.
 */
package com.telrerel.yxg.callback;

public interface TwoStateCallbackAlt {
    void onOpen();
    void onClose();
}
