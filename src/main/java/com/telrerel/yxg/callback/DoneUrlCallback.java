/*
 * Hands back a finished URL string together with a type string.
 */
package com.telrerel.yxg.callback;

public interface DoneUrlCallback {
    void doneUrl(String url, String type);
}
