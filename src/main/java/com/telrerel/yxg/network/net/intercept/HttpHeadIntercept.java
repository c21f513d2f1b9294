/*
 * Adds common headers to each outgoing OkHttp request from UserManager's current state before
 * passing it down the chain.
 */
package com.telrerel.yxg.network.net.intercept;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.interceptor.BaseInterceptor;
import com.telrerel.yxg.config.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeadIntercept extends BaseInterceptor {

    private static final String TAG = HttpHeadIntercept.class.getSimpleName();


    public HttpHeadIntercept() {

    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        // The Bearer Authorization header is sent only when the access token is non-null and
        // non-empty.
        if (UserManager.get().getAccessToken() != null && UserManager.get().getAccessToken().length() > 0) {
            String token = String.format("Bearer %s", UserManager.get().getAccessToken());
            requestBuilder.addHeader("Authorization", token);
        }
        // addHeader appends, so a header already on the request is kept and this value is added
        // alongside it.
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("X-SessionId", UserManager.get().sessionId);

        requestBuilder.addHeader("User-Agent", UserManager.get().getUserAgent());

        // The Cookie is sent as token=<cms token> only when ObjectUtils finds that token
        // non-empty.
        if (!ObjectUtils.isEmpty(UserManager.get().getCmsToken())) {
            requestBuilder.addHeader("Cookie", "token="+UserManager.get().getCmsToken());
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}
