/*
 * An OkHttp interceptor that checks each response after it comes back and logs the user out when
 * the session has ended. That is either HTTP 401 or a JSON body whose top-level code is 100003. It
 * never changes or replaces the response, so callers still receive the original one.
 */
package com.telrerel.yxg.network.net.interceptor;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrerel.yxg.config.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 登录失效：服务器返回 HTTP 401 或业务码 100003 时清掉本地的登录信息，之后的页面按未登录处理。
 */
public class AuthInterceptor implements Interceptor {

    private static final int CODE_SESSION_EXPIRED = 100003;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401 || isSessionExpired(response)) {
            // Logs out only if currently logged in, so a burst of expired responses does not
            // trigger repeated logouts; the check runs on the network thread, before the posted
            // logout.
            if (UserManager.get().isLogin()) {
                // logout notifies observers, which must happen on the main thread
                new Handler(Looper.getMainLooper()).post(() -> UserManager.get().logout());
            }
        }
        return response;
    }

    private boolean isSessionExpired(Response response) throws IOException {
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Skips bodies that are not JSON, such as images or HTML, so they are never read.
        if (type == null || !"json".equals(type.subtype())) {
            return false;
        }
        // peekBody copies at most 64 KiB without consuming the body, so the caller can still read
        // the whole response; a longer body is truncated, fails to parse and counts as not
        // expired.
        String body = response.peekBody(64 * 1024).string();
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // A non-object body, a non-primitive code or a code that is not numeric throws a
            // RuntimeException, which the catch turns into false.
            return json.has("code") && json.get("code").isJsonPrimitive() && json.get("code").getAsInt() == CODE_SESSION_EXPIRED;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
