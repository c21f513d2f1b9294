/*
 * An OkHttp interceptor that, when NetworkUtils reports no connection, forces the request to be
 * answered from the OkHttp cache. With a connection it sends the request normally and, for GET,
 * rewrites the response headers so the response may be cached but must be revalidated on each use.
 */
package com.telrerel.yxg.network.net.interceptor;

import com.telrerel.lib_common.util.net.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 没有网络时只读 OkHttp 缓存；有网络时照常请求，GET 的响应存入缓存但每次都重新验证。
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean connected = NetworkUtils.isConnected();
        if (!connected) {
            // FORCE_CACHE gives a 504 response from OkHttp when nothing usable is cached, rather
            // than going to the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (connected && "GET".equals(request.method())) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=0")
                    .build();
        }
        return response;
    }
}
