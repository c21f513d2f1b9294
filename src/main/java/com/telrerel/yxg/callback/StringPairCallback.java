/*
 * Passes back two related strings in one call.
 */
package com.telrerel.yxg.callback;

public interface StringPairCallback {
    void onStringPair(String first, String second);
}
