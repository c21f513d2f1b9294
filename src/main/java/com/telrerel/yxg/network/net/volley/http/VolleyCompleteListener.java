/*
 * Turns Volley outcomes into the two code-level callbacks without reading any code field. Any
 * non-null response goes whole to onSuccessCode, while a null response or a network error becomes
 * onErrorCode(-1, ...). The code and message fields keep 0 and "" unless the setters change them.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.network.net.volley.VolleyError;

import org.json.JSONObject;

public abstract class VolleyCompleteListener implements ResponseListener {
    protected Object tag;
    private String message = "";
    private int code = 0;

    @Override
    public void onErrorResponse(VolleyError error) {
        // String concatenation turns a null message into "null" rather than failing.
        ZyLogger.e("VolleyResponseListener", "" + error.getMessage());
        ZyLogger.e("VolleyResponseListener", "request take time: " + error.getNetworkTimeMs());
        this.onErrorCode(-1, error.getMessage());
    }

    public void onResponse(JSONObject response) {
        if (response != null) {
            this.onSuccessCode(response);
        } else {
            this.onErrorCode(-1, "response is null");
        }

    }

    public VolleyCompleteListener setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }
}
