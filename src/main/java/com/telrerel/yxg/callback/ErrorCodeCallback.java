/*
 * Reports an error code string together with an integer type.
 */
package com.telrerel.yxg.callback;

public interface ErrorCodeCallback {
    void onErrorCode(String code, int type);
}
