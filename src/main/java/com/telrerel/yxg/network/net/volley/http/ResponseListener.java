/*
 * Combines Volley's success and error callbacks with code-level callbacks.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.yxg.network.net.volley.Response;

import org.json.JSONObject;

public interface ResponseListener extends Response.Listener<JSONObject>, Response.ErrorListener {
    String EMPTY_MSG = "empty data";
    String SUCCESS_MSG = "Success";
    String ERROR_MSG = "error parse";
    int ERROR = -2018;
    /**
     * SUCCESS (0) and EVENT_REQUEST_FAILED (-1) match the codes that VolleyResponseListener tests
     * and reports.
     */
    int SUCCESS = 0;
    int EMPTY = 2018;
    int EVENT_REQUEST_FAILED = -1;

    void onSuccessCode(JSONObject result);

    void onErrorCode(int code, String message);
}
