/*
 * Receives the parsed JSON result, or the exception that prevented one.
 */
package com.telrerel.yxg.network.net.request;

import org.json.JSONObject;

/**
 * Json响应回调
 */
public interface JsonCallback {
    void onSuccess(JSONObject result);

    void onError(final Exception e);
}
