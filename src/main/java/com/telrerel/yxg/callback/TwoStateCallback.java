/*
 * Receives open and close events; same methods as TwoStateCallbackAlt.
 */
package com.telrerel.yxg.callback;

/**
 * 两态回调接口
 */
public interface TwoStateCallback {

    void onOpen();

    void onClose();
}
