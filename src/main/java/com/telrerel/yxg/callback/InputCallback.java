/*
 * Delivers a single string that was entered as input by the user.
 */
package com.telrerel.yxg.callback;

public interface InputCallback {
    void onInput(String string);
}
