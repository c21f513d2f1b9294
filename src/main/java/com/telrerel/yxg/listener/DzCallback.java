/*
 * Callback that reports only a numeric code and a message, with no result object.
 */
package com.telrerel.yxg.listener;

public interface DzCallback {

    void nextStep(int code, String msg);
}
