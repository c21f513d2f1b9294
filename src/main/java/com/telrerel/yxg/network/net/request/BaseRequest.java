/*
 * Base for API calls that either go through EncryptHttpUtils' key exchange and AES path or post
 * directly with HttpRequest, depending on the subclass's isEncrypted. Both request methods work
 * the same way: the form data or the JSON object's text is posted to url. Transport errors reach
 * callback.onError, and the parsed JSON body goes to callback.onFailure.
 */
package com.telrerel.yxg.network.net.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.view.trade.api.ApiCallback;

import org.json.JSONObject;

public abstract class BaseRequest {

    private String host;
    private String path;

    /**
     * isEncrypted runs here before any subclass constructor body, so it must not depend on
     * subclass fields. The first argument is later passed to EncryptHttpUtils as the RSA public
     * key and the second as the address its key exchange posts to; both stay null when encryption
     * is off.
     */
    protected BaseRequest(String token, String publicKey) {
        if (isEncrypted()) {
            this.host = token;
            this.path = publicKey;
        }
    }

    /**
     * 发起请求，需要加密时走加密请求
     *
     * @param url      路径
     * @param data     请求参数
     * @param callback 回调
     */
    public <T> void request(final String url, String data, LifecycleOwner owner, final ApiCallback<T> callback) {
        if (isEncrypted()) {
            EncryptHttpUtils.postForm(url, path, data, host, callback);
        } else {
            // The error handler is registered before the POST is sent with the success handler;
            // the lifecycle owner is used only on this unencrypted path.
            HttpRequest.builder().url(url).body(data).lifecycle(owner).setUseRetrofit(true).execute(new ErrorCallback() {
                @Override
                public void onError(int i, String s) {
                    callback.onError(i, s);
                }
            }).builder()
                    .post()
                    .execute(new SuccessCallback() {
                        @Override
                        public void success(Object o) {
                            handleResponse((JsonObject) o);
                        }

                        public void handleResponse(JsonObject response) {
                            // The body is forwarded whole, without checking its code.
                            callback.onFailure(response);
                        }
                    });
        }
    }

    /**
     * 发起Json请求，需要加密时走加密请求
     *
     * @param url      路径
     * @param json     请求参数
     * @param callback 回调
     */
    public <T> void requestJson(final String url, JSONObject json, LifecycleOwner owner, final ApiCallback<T> callback) {
        if (isEncrypted()) {
            EncryptHttpUtils.postJson(url, path, json, host, callback);
        } else {
            // Same as request except the body is the JSON object's text, so a null json throws
            // here.
            HttpRequest.builder().url(url).body(json.toString()).lifecycle(owner).setUseRetrofit(true).execute(new ErrorCallback() {
                @Override
                public void onError(int i, String s) {
                    callback.onError(i, s);
                }
            }).builder()
                    .post()
                    .execute(new SuccessCallback() {
                        @Override
                        public void success(Object o) {
                            handleResponse((JsonObject) o);
                        }

                        public void handleResponse(JsonObject response) {
                            callback.onFailure(response);
                        }
                    });
        }
    }

    public abstract boolean isEncrypted();
}
