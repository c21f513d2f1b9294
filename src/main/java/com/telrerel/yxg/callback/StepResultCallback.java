/*
 * Passes a step's result code and message on without any data.
 */
package com.telrerel.yxg.callback;

public interface StepResultCallback {
    void nextStep(int refresh, String msg);
}
