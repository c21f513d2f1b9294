/*
 * Single no-argument hook signalling that some operation has completed.
 */
package com.telrerel.yxg.callback;

public interface CompletionCallback {
    void onCompleted();
}
