/*
 * Abstract OkHttp Interceptor that leaves intercept to subclasses and gives them protected
 * helpers, each a direct delegate to the matching RequestUtil method for reading parameters or
 * adding query or body parameters.
 */
package com.telrerel.lib_network.interceptor;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;

import com.telrerel.lib_network.util.RequestUtil;

/**
 * <p>BaseInterceptor</p>
 */
public abstract class BaseInterceptor implements Interceptor {

    protected String getParamsJson(final Request request) throws IOException {
        return RequestUtil.getParamsJson(request);
    }

    protected String getSignSource(final Request request) throws IOException {
        // Returns the MD5 hex digest of the sign source, not the source text itself.
        return RequestUtil.buildSignSource(request);
    }

    /**
     * 添加统一  get 的参数值
     */
    protected Request addQueryParams(final Request request, HashMap<String, String> signs) {
        return RequestUtil.addQueryParams(request, signs);
    }

    /**
     * 添加统一的 Body 的参数值
     */
    protected Request addBodyParams(final Request request, HashMap<String, String> signs) {
        return RequestUtil.addBodyParams(request, signs);
    }
}
