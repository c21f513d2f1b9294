/*
 * Passes one step's typed data onward with a result code and message.
 */
package com.telrerel.yxg.callback;

public interface StepCallback<T> {
    void nextStep(T data, int refresh, String msg);
}
