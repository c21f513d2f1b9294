/*
 * OkHttp interceptor that times each call through the rest of the chain and logs the method, URL,
 * status code and duration at debug level.
 */
package com.telrerel.lib_network.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>网络拦截器：记录每个实际发出的请求的方法、地址、响应码和耗时</p>
 */
public class NetworkInterceptor implements Interceptor {
    private static final String TAG = "NetworkInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, so 2,700,000 ns is logged as 2 ms; if proceed throws,
        // nothing is logged.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + "ms)");
        return response;
    }
}
