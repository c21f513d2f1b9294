/*
 * An interceptor that adds a sign parameter to each request before sending it on. The value comes
 * from getSignSource on the unmodified request. GET requests get it as a query parameter and every
 * other method gets it in the body, both through helpers inherited from BaseInterceptor.
 */
package com.telrerel.yxg.network.net.interceptor;

import com.telrerel.lib_network.interceptor.BaseInterceptor;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加签名参数 sign：GET 加在查询参数里，其他方法加在请求体里。
 */
public class SignInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HashMap<String, String> signs = new HashMap<>();
        // The sign is computed before it is added, so it is taken from the request without the
        // sign parameter itself.
        signs.put("sign", getSignSource(request));
        if ("GET".equals(request.method())) {
            request = addQueryParams(request, signs);
        } else {
            request = addBodyParams(request, signs);
        }
        return chain.proceed(request);
    }
}
