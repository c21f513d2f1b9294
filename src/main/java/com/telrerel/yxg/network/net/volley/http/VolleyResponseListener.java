/*
 * Reads a server envelope of "code", "message" and "result" and routes it to onSuccessCode or
 * onErrorCode. Code 0 means success and hands over the extracted result. Any other code, including
 * a missing one read as -1, hands over the message or "load failed.". Network errors also become
 * onErrorCode(-1, message), and a null response triggers neither callback.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.network.net.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VolleyResponseListener implements ResponseListener {
    protected Object tag;
    private String message = "";
    private int code = 0;
    public VolleyResponseListener() {
    }

    public void onErrorResponse(VolleyError error) {
        ZyLogger.e("VolleyResponseListener", "" , error);
        ZyLogger.e("VolleyResponseListener", "request take time: " + error.getNetworkTimeMs());
        this.onErrorCode(-1, error.getMessage());
    }

    public void onResponse(JSONObject response) {
        if (response != null) {
            int responseCode = this.analyzeCode(response);
            // code and message are stored before dispatch, so getCode and getMessage are current
            // inside the callbacks.
            this.message = response.optString("message");
            this.code = responseCode;
            JSONObject result = this.analyzeResponseForResult(response);
            if (responseCode == 0) {
                this.onSuccessCode(result);
            } else {
                this.onErrorCode(responseCode, response.optString("message", "load failed."));
            }
        }

    }

    /**
     * Subclasses can override this to read a different code field.
     */
    protected int analyzeCode(JSONObject response) {
        return response.optInt("code", -1);
    }

    /**
     * For {"code":0,"result":{"a":1}} this yields {"a":1}, while a non-object result goes to
     * analyzeResponse.
     */
    protected JSONObject analyzeResponseForResult(JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        return result == null ? this.analyzeResponse(response) : result;
    }

    // wraps a non-object "result" under "data"
    private JSONObject analyzeResponse(JSONObject response) {
        JSONObject wrapped;
        try {
            wrapped = new JSONObject();
            // An array result is wrapped as-is, so "result":[1,2] gives {"data":[1,2]}. Any other
            // value, such as a string, is dropped and data becomes the string "{}".
            Object data = response.optJSONArray("result");
            if (data == null) {
                data = "{}";
            }

            wrapped.put("data", data);
        } catch (Exception e) {
            // The fallback wraps the result text in a one-element array.
            e.printStackTrace();
            String result = response.optString("result");
            if (result != null) {
                wrapped = new JSONObject();
                JSONArray array = new JSONArray();
                array.put(result);

                try {
                    wrapped.put("data", array);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                wrapped = new JSONObject();
            }
        }

        return wrapped;
    }

    public VolleyResponseListener setTag(Object tag) {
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
