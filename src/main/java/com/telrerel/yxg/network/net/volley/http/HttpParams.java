/*
 * Wraps request parameters in a JSON envelope holding "version" and "params". When no parameters
 * are given it falls back to version "2.0" and the string "{}". Any exception while filling the
 * envelope is logged, and the partly filled object is still returned.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.lib_common.util.log.ZyLogger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class HttpParams {
    public HttpParams() {
    }

    public static JSONObject createParams(JSONObject params) {
        JSONObject result = new JSONObject();

        try {
            result.put("version", "2.0");
            result.put("params", params == null ? "{}" : params);
        } catch (Exception e) {
            ZyLogger.e("HttpParams", "组合参数失败");
        }

        return result;
    }

    /**
     * Delegates with no extra pairs, so the envelope holds only version and params.
     */
    public static JSONObject createParams(HttpContentParams params) {
        return createParams(params, (List)null);
    }

    public static JSONObject createParams(HttpContentParams params, List<NameValuePair> pairs) {
        JSONObject result = new JSONObject();

        try {
            if (params != null) {
                result.put("version", params.getVersion());
                result.put("params", params.get());
            } else {
                result.put("version", "2.0");
                result.put("params", "{}");
            }

            // Each non-null pair becomes a top-level key, and JSONObject.put replaces earlier
            // values, so a pair named "version" or "params" overrides that envelope field.
            if (pairs != null && !pairs.isEmpty()) {
                Iterator<NameValuePair> iterator = pairs.iterator();

                while(iterator.hasNext()) {
                    NameValuePair pair = iterator.next();
                    if (pair != null) {
                        result.put(pair.getName(), pair.getValue());
                    }
                }
            }
        } catch (Exception e) {
            ZyLogger.e("HttpParams", "组合参数失败");
        }

        return result;
    }
}
