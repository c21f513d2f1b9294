/*
 * Wraps an org.json JSONObject for collecting request parameters, starting with "language" set to
 * "zhcn". Each put overload catches JSONException and prints its stack trace, so a rejected value
 * is skipped and building continues. getJson returns the live object itself.
 */
package com.telrerel.yxg.network.net.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json参数
 */
public class JsonParams {

    private JSONObject json = null;
    private String version = "2.0";

    public JsonParams() {
        json = new JSONObject();
        try {
            json.put("language", "zhcn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * org.json rejects NaN and infinite doubles with JSONException, so such a value is dropped
     * here.
     */
    public void put(String key, double value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In org.json a null value removes the key instead of storing JSON null.
     */
    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, float value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        if (json != null) {
            return json.toString();
        }
        return super.toString();
    }
}
