/*
 * Returns a single result as a code and value string pair.
 */
package com.telrerel.yxg.callback;

public interface KeyValueCallback {
    void onResult(String code, String value);
}
