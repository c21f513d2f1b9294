/*
 * Keeps a process-wide map of in-flight request keys, which this interceptor fills and
 * ResponseIntercept clears once the response arrives.
 */
package com.telrerel.yxg.network.net.intercept;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_network.error.ApiException;
import com.telrerel.lib_network.interceptor.BaseInterceptor;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rejects a request while another with the same getSignSource key is still awaiting its response.
 */
public class SameRequestFilterInterceptor extends BaseInterceptor {

    public static final String CUSTOM_REPEAT_REQ_PROTOCOL = "MY_CUSTOM_REPEAT_REQ_PROTOCOL";
    /**
     * Values are registration times; the code only checks whether a key is present.
     */
    public static ConcurrentHashMap<String, Long> requestIdsMap = new ConcurrentHashMap<>();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request = originalRequest.newBuilder().build();
        String requestMd5 = getSignSource(originalRequest);
        // putIfAbsent is atomic, so of two concurrent identical requests exactly one registers.
        // The other gets ApiException 101010, which HttpErrorHandle ignores silently.
        if (requestIdsMap.putIfAbsent(requestMd5, System.currentTimeMillis()) != null) {
            //重复请求
            ZyLogger.e("重复请求" + requestMd5 + "  ---重复请求 ----" + Thread.currentThread().getName());
            throw new ApiException(101010, "这是一个重复请求");
        }

        //保存
        requestIdsMap.put(requestMd5, System.currentTimeMillis());
        ZyLogger.e("注册请求:" + requestMd5 + " ----  " + Thread.currentThread().getName());

        return chain.proceed(request).newBuilder().build();
    }
}
