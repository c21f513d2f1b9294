/*
 * Runs an HTTP request described by a ProxyParamsBean through the app's HttpRequest builder, tied
 * to the given lifecycle. The raw JSON reply goes back through the listener. Business errors and
 * transport failures go back through the same listener as a {code, msg} object, so the page always
 * gets exactly one response object per call.
 */
package com.telrerel.yxg.utils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.api.HttpRequestBuilder;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.ProxyParamsBean;

/**
 * H5/Flutter 代理请求：用 app 自己的网络层（带登录态和公共头）发请求，把返回的 JSON 交回页面。
 */
public class ProxyRequestUtils {

    public interface CallBackListener {
        void onResponse(Object obj);
    }

    public static void proxyRequest(ProxyParamsBean bean, LifecycleOwner owner, CallBackListener listener) {
        HttpRequestBuilder builder = HttpRequest.builder()
                .url(bean.url)
                .lifecycle(owner)
                // 业务错误和网络失败也回给页面：{code, msg}
                .error((code, msg) -> listener.onResponse(errorOf(code, msg)))
                .failure(throwable -> listener.onResponse(errorOf(-1, throwable.getMessage())));
        if (bean.header != null) {
            builder.headers(bean.header);
        }
        // A missing method defaults to GET, and the method is upper-cased so "post" and "POST"
        // behave the same.
        String method = bean.method == null ? "GET" : bean.method.toUpperCase();
        // Form fields take precedence: when form is set, params are ignored entirely.
        if (bean.form != null) {
            // 表单提交
            builder.addParams(bean.form);
        } else if (bean.params != null) {
            // For GET and DELETE the params go into the query; any other method sends them as the
            // request body.
            if ("GET".equals(method) || "DELETE".equals(method)) {
                builder.addParams(bean.params);
            } else {
                builder.body(bean.params);
            }
        }
        HttpRequest request = builder.build();
        SuccessCallback<JsonElement> callback = new SuccessCallback<JsonElement>() {
            @Override
            public void success(JsonElement json) {
                listener.onResponse(json);
            }
        };
        // Only POST, PUT and DELETE are matched; any other method string is sent as a GET.
        switch (method) {
            case "POST":
                request.post().execute(callback);
                break;
            case "PUT":
                request.put().execute(callback);
                break;
            case "DELETE":
                request.delete().execute(callback);
                break;
            default:
                request.get().execute(callback);
        }
    }

    /**
     * Builds the error object handed to the page; Gson stores a null msg as a JSON null.
     */
    private static JsonObject errorOf(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }
}
