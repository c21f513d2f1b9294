/*
 * Reports every error code to a CallbackAdapter, passing createList(0) with the code and message.
 * A null callback ignores errors, and success is left to subclasses.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.yxg.module.bean.CallbackAdapter;

public abstract class VolleyResponseAdapter<T> extends VolleyResponseListener {
    private final CallbackAdapter<T> mCallback;

    protected VolleyResponseAdapter(CallbackAdapter<T> callback) {
        this.mCallback = callback;
    }

    public void onErrorCode(int code, String message) {
        if (this.mCallback != null) {
            this.mCallback.callback(this.mCallback.createList(0), code, message);
        }

    }
}
