/*
 * Logs each request and response, and turns API-level failures in JSON bodies into exceptions. The
 * request URL, the headers with Authorization and Cookie masked, and the parameters from
 * getParamsJson are logged before proceeding. The response body is then read whole, logged and
 * checked against the success codes in HttpResultCode. The interceptor also clears the request's
 * entry from SameRequestFilterInterceptor's shared map so the same request can be sent again.
 */
package com.telrerel.yxg.network.net.intercept;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_network.error.ApiException;
import com.telrerel.lib_network.interceptor.BaseInterceptor;
import com.telrerel.yxg.network.net.httpcode.HttpResultCode;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseIntercept extends BaseInterceptor {
    private static final String TAG = ResponseIntercept.class.getSimpleName();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        Map<String, String> hearders = new HashMap<>();
        Set<String> names = request.headers().names();
        for (String name : names) {
            // keep credentials out of the log
            if ("Authorization".equalsIgnoreCase(name) || "Cookie".equalsIgnoreCase(name)) {
                hearders.put(name, "***");
            } else {
                hearders.put(name, request.headers().get(name));
            }
        }
        StringBuilder body = new StringBuilder();
        if (requestBody != null) {
            body.append(getParamsJson(request));
        }
        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append("开始请求--------->")
                .append("请求地址：").append(request.url().toString()).append("\n")
                .append("请求头：").append(new Gson().toJson(hearders)).append("\n")
                .append("请求参数：").append(body.toString());
        ZyLogger.e(TAG, requestBuilder.toString());

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the entire body; reading from a clone of the buffer leaves the original source
        // unconsumed.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Buffer clone = buffer.clone();

        String bodyStr = clone.readString(UTF8);
        ZyLogger.e(TAG, "请求结果--------->" + "请求地址：" + request.url().toString());
        ZyLogger.json(TAG, bodyStr);

        // Removal comes before the code checks, so a request whose response reports an error is
        // still released for a retry.
        if (SameRequestFilterInterceptor.requestIdsMap.get(getSignSource(request)) != null) {
            SameRequestFilterInterceptor.requestIdsMap.remove(getSignSource(request));
        }

        // Bodies starting with '[' are JSON arrays and skip the checks. An empty body parses to
        // null and raises JsonSyntaxException.
        if (TextUtils.isEmpty(bodyStr) || bodyStr.charAt(0) != '[') {
            JsonObject jsonObject = new Gson().fromJson(bodyStr, JsonObject.class);

            if (jsonObject == null) {
                throw new JsonSyntaxException("数据解析异常");
            }

            // A body object with none of code, status or Status is treated as a server error with
            // code -1.
            if (!jsonObject.has("code") && !jsonObject.has("status") && !jsonObject.has("Status")) {
                throw new ApiException(-1, "服务器异常");
            }

            // Each field that is present must hold 0 or 1000. Example:
            // {"code":0,"status":500,"msg":"m"} passes the code check and throws ApiException(500,
            // "m") at the status check.
            if (jsonObject.has("code")) {
                if (!HttpResultCode.REQUEST_SUCCESS.contains(jsonObject.get("code").getAsInt())) {
                    int code = jsonObject.get("code").getAsInt();
                    throw new ApiException(jsonObject.get("code").getAsInt(), getMsg(jsonObject, "msg"));
                }
            }

            if (jsonObject.has("status")) {
                if (!HttpResultCode.REQUEST_SUCCESS.contains(jsonObject.get("status").getAsInt())) {
                    throw new ApiException(jsonObject.get("status").getAsInt(), getMsg(jsonObject, "msg"));
                }
            }
            // The capitalised Status field takes its message from Msg rather than msg.
            if (jsonObject.has("Status")) {
                if (!HttpResultCode.REQUEST_SUCCESS.contains(jsonObject.get("Status").getAsInt())) {
                    throw new ApiException(jsonObject.get("Status").getAsInt(), getMsg(jsonObject, "Msg"));
                }
            }

        }

        // The response is rebuilt with a body made from the string already read, keeping the
        // original content type.
        Response newResponse = response.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), bodyStr))
                .build();

        return newResponse;
    }

    /**
     * Falls back to 服务器异常 when the key is missing or holds JSON null.
     */
    private static String getMsg(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        return element == null || element.isJsonNull() ? "服务器异常" : element.getAsString();
    }
}
