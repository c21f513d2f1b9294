/*
 * An OkHttp interceptor that resends the same request when proceed throws IOException, for up to
 * MAX_RETRY + 1 attempts in total. Any response, including an error status, is returned at once
 * without a retry.
 */
package com.telrerel.yxg.network.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络出错（IOException）时重试，最多再试 MAX_RETRY 次；服务器有响应时不重试。
 */
public class RetryInterceptor implements Interceptor {

    private static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException last = null;
        // The loop runs MAX_RETRY + 1 times: with MAX_RETRY = 2 that is one attempt and two
        // retries, then the last IOException is rethrown.
        for (int i = 0; i <= MAX_RETRY; i++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }
}
