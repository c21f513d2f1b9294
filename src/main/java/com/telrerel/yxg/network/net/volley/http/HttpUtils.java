/*
 * Sends JSON or string bodies as Volley-style requests and hands each outcome to a
 * ResponseListener. Each public entry point logs the url, parameters and time, then builds a
 * request whose anonymous listeners wrap the caller's listener in a fresh ResponseListenerAdapter.
 * It passes the request to queue, which applies the tag and retry policy before adding it to the
 * shared request queue. String responses are parsed into a JSONObject before delivery, and an
 * unparseable body is delivered as an empty object rather than as an error.
 */
package com.telrerel.yxg.network.net.volley.http;

import android.text.TextUtils;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.network.net.volley.AuthFailureError;
import com.telrerel.yxg.network.net.volley.DefaultRetryPolicy;
import com.telrerel.yxg.network.net.volley.Request;
import com.telrerel.yxg.network.net.volley.Response;
import com.telrerel.yxg.network.net.volley.VolleyError;
import com.telrerel.yxg.network.net.volley.toolbox.JsonObjectRequest;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    private static final String DEBUG_TAG = "MyTAG_HttpUtils";
    private static final int TIMEOUT = 10000;
    /**
     * The type argument of the JSON post matches RT_DEFAULT (0) for the base headers and
     * RT_KEEP_ALIVE (2) for an added keep-alive header; createJsonObjectRequest compares against
     * the literals.
     */
    private static final int RT_DEFAULT = 0;
    private static final int RT_KEEP_ALIVE = 2;

    public HttpUtils() {
    }

    /**
     * Uses type 0, so unless headers are given the request keeps the base class's headers.
     */
    public static Request post(String url, JSONObject obj, ResponseListener listener) {
        return post(url, obj, (Map)null, 0, listener, (Object)null);
    }

    public static Request post(String url, JSONObject obj, Map<String, String> headerMap, ResponseListener listener) {
        return post(url, obj, headerMap, 0, listener, (Object)null);
    }

    /**
     * A null body returns null without queuing anything, so callers must check the result; a null
     * url only skips the log line.
     */
    public static Request post(String url, JSONObject obj, Map<String, String> headerMap, int type, ResponseListener listener, Object tag) {
        if (obj == null) {
            ZyLogger.d("MyTAG_HttpUtils", "post obj param is null");
            return null;
        } else {
            if (url != null) {
                String time = DateTimeUtils.convertToDate(System.currentTimeMillis(), "MM-dd HH:mm:ss");
                ZyLogger.d("MyTAG_HttpUtils", "POST JSON\n请求地址 " + url + "\n请求参数 " + obj.toString() + "\n请求时间 " + time);
            }

            JsonObjectRequest request = createJsonObjectRequest(url, obj, headerMap, type, listener);
            // The request is queued before it is returned, so the caller gets one that is already
            // tagged and added to the queue.
            queue(tag, request);
            return request;
        }
    }

    private static void queue(Object tag, Request<?> request) {
        if (tag != null) {
            request.setTag(tag);
        }

        // The arguments follow Volley's order: a 10000 ms initial timeout, one retry and a backoff
        // multiplier of 1.0. This literal is applied to every request sent through this class.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        VolleyUtils.getRequestQueue().add(request);
    }

    /**
     * Sends the string as a form-urlencoded body.
     */
    public static Request post(String url, String params, ResponseListener listener) {
        return post(url, params, "application/x-www-form-urlencoded; charset=utf-8", (Map)null, listener, (Object)null);
    }

    /**
     * Same as the form post but labels the string body as JSON, leaving the string itself
     * unparsed.
     */
    public static Request postJson(String url, String params, ResponseListener listener) {
        return post(url, params, "application/json; charset=utf-8", (Map)null, listener, (Object)null);
    }

    public static Request post(String url, String params, String contentType, ResponseListener listener) {
        return post(url, params, contentType, (Map)null, listener, (Object)null);
    }

    /**
     * Mirrors the JSON post: a null params string returns null unqueued.
     */
    public static Request post(String url, String params, String contentType, Map<String, String> headerMap, ResponseListener listener, Object tag) {
        if (params == null) {
            ZyLogger.d("MyTAG_HttpUtils", "post obj param is null");
            return null;
        } else {
            if (url != null) {
                ZyLogger.d("MyTAG_HttpUtils", "POST String\n请求地址 " + url + "\n请求参数 " + params + "\n请求时间" + DateTimeUtils.convertToDate(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
            }

            PostStringRequest request = createPostStringRequest(url, params, contentType, headerMap, listener);
            queue(tag, request);
            return request;
        }
    }

    private static PostStringRequest createPostStringRequest(String url, String params, String contentType, Map<String, String> headerMap, ResponseListener listener) {
        // The callbacks report the original url and params to the adapter for logging.
        return new PostStringRequest(url, params, new Response.Listener<String>() {
            public void onResponse(String response) {
                ResponseListenerAdapter adapter = new ResponseListenerAdapter(listener);

                JSONObject object;
                try {
                    // a bare JSON array is wrapped under "data"
                    if (response.startsWith("[") && response.endsWith("]")) {
                        JSONArray array = new JSONArray(response);
                        object = new JSONObject();
                        object.put("data", array);
                    } else {
                        object = new JSONObject(response);
                    }
                } catch (JSONException e) {
                    // A parse failure still calls response, with an empty object. A
                    // VolleyResponseListener then reads code -1 from it and reports
                    // onErrorCode(-1, "load failed.").
                    object = new JSONObject();
                    ZyLogger.d("MyTAG_HttpUtils", "解析response成JSONObject类型异常。" + e.getMessage());
                }

                adapter.response(url, params, object);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                (new ResponseListenerAdapter(listener)).error(url, error, params);
            }
        }) {
            // A non-empty headerMap replaces the base headers rather than merging with them.
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headerMap != null && headerMap.size() > 0 ? headerMap : super.getHeaders();
            }

            // An empty or null contentType falls back to the base request's body type.
            public String getBodyContentType() {
                if (!TextUtils.isEmpty(contentType)) {
                    return contentType;
                } else {
                    return super.getBodyContentType();
                }
            }
        };
    }

    /**
     * params travel in the URL query; the form content type is only what getBodyContentType
     * reports.
     */
    public static Request get(String url, String params, Map<String, String> headerMap, ResponseListener listener) {
        return get(url, params, "application/x-www-form-urlencoded; charset=utf-8", headerMap, listener, (Object)null);
    }

    /**
     * Unlike post, there is no null check on params; mergeGetParam joins whatever is given after
     * "?".
     */
    public static Request get(String url, String params, String contentType, Map<String, String> headerMap, ResponseListener listener, Object tag) {
        if (url != null) {
            ZyLogger.d("MyTAG_HttpUtils", "POST String\n请求地址 " + url + "\n请求参数 " + params + "\n请求时间" + DateTimeUtils.convertToDate(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
        }

        GetStringRequest request = createGetStringRequest(url, params, contentType, headerMap, listener);
        queue(tag, request);
        return request;
    }

    private static GetStringRequest createGetStringRequest(String url, String params, String contentType, Map<String, String> headerMap, ResponseListener listener) {
        // The merged URL is used only for sending; the callbacks still get the bare url and
        // params.
        return new GetStringRequest(ParamsUtil.mergeGetParam(url, params), (Map)null, new Response.Listener<String>() {
            public void onResponse(String response) {
                ResponseListenerAdapter adapter = new ResponseListenerAdapter(listener);

                JSONObject object;
                try {
                    // There is no array wrapping here, so a bare JSON array body fails to parse
                    // and arrives as an empty object.
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    object = new JSONObject();
                    ZyLogger.d("MyTAG_HttpUtils", "解析response成JSONObject类型异常。" + e.getMessage());
                }

                adapter.response(url, params, object);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                (new ResponseListenerAdapter(listener)).error(url, error, params);
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headerMap != null && headerMap.size() > 0 ? headerMap : super.getHeaders();
            }

            public String getBodyContentType() {
                if (!TextUtils.isEmpty(contentType)) {
                    return contentType;
                } else {
                    return super.getBodyContentType();
                }
            }
        };
    }

    private static JsonObjectRequest createJsonObjectRequest(String url, JSONObject obj, Map<String, String> headerMap, int type, ResponseListener listener) {
        // Method 1 is Volley's POST.
        return new JsonObjectRequest(1, url, obj, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                ResponseListenerAdapter adapter = new ResponseListenerAdapter(listener);
                String params = null;
                // obj is non-null when reached through post, so the empty-string fallback only
                // guards direct use; both listeners rebuild the same params string for logging.
                if (obj != null) {
                    params = obj.toString();
                }

                if (params == null) {
                    params = "";
                }

                adapter.response(url, params, response);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ResponseListenerAdapter adapter = new ResponseListenerAdapter(listener);
                String params = null;
                if (obj != null) {
                    params = obj.toString();
                }

                if (params == null) {
                    params = "";
                }

                adapter.error(url, error, params);
            }
        }) {
            // Headers are chosen in order. A non-empty headerMap wins outright; otherwise any
            // non-zero type yields JSON Content-Type and Accept headers, with type 2 also asking
            // for Keep-Alive, and type 0 keeps the base headers. For example, type 1 gives two
            // headers and type 2 gives three.
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headerMap != null && headerMap.size() > 0) {
                    return headerMap;
                } else if (type != 0) {
                    // Capacity 3 fits the largest case, type 2.
                    Map<String, String> headers = new HashMap<>(3);

                    headers.put("Content-Type", "application/json; charset=utf-8");
                    headers.put("Accept", "application/json; charset=utf-8");
                    if (type == 2) {
                        headers.put("Connection", "Keep-Alive");
                    }

                    return headers;
                } else {
                    return super.getHeaders();
                }
            }
        };
    }
}
