/*
 * Forwards a finished request to a ResponseListener. HttpUtils creates a fresh adapter for each
 * callback, and a null listener makes both methods drop the outcome.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.network.net.volley.VolleyError;
import com.telrerel.yxg.utils.DateTimeUtils;

import org.json.JSONObject;

public class ResponseListenerAdapter {
    private ResponseListener mListener;
    private static final String DEBUG_TAG = "MyTAG_HttpUtils>>ResponseListenerAdapter";

    ResponseListenerAdapter(ResponseListener listener) {
        this.mListener = listener;
    }

    void response(String url, String params, JSONObject response) {
        String pattern = "MM-dd HH:mm:ss";

        DateTimeUtils.convertToDate(System.currentTimeMillis(), pattern);

        if (this.mListener != null) {
            this.mListener.onResponse(response);
        }

    }

    /**
     * Logs the url, params and error text before forwarding, so error must be non-null; success
     * responses are forwarded without a log line.
     */
    void error(String url, VolleyError error, String params) {
        ZyLogger.d("MyTAG_HttpUtils>>ResponseListenerAdapter", " \n响应Post回包error\n请求地址 " + url + "\n请求参数 " + params + "\n异常原因 " + error.toString());

        if (this.mListener != null) {
            this.mListener.onErrorResponse(error);
        }

    }
}
