/*
 * Sends POST requests whose bodies are AES-encrypted with a key agreed with the server for each
 * RSA public key. postForm and postJson hand off to postWithToken, which runs fetchAesKey first
 * when no key and token are cached for that public key. encryptAndPost then encrypts the body,
 * adds the token header and calls doPost. When the server answers code 9901 or 9902, the cached
 * pair is dropped, a new one is fetched and the original plaintext is sent again. The caches are
 * static and shared by every caller.
 */
package com.telrerel.yxg.network.net.request;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.utils.EncryptUtil;
import com.telrerel.yxg.view.trade.api.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @des 加密请求网络工具
 */
public class EncryptHttpUtils {

    /**
     * AES key and server token per public key string; both are set together after a successful
     * exchange and both reset to null on 9901 or 9902.
     */
    private static Map<String, String> aesKeys = new HashMap<>(2);
    private static Map<String, String> tokens = new HashMap<>(2);

    public static <T> void postForm(String requestPath, String version, String protocol,
            String publicKey, final ApiCallback<T> call) {
        // The protocol argument is the already-encoded form body.
        postWithToken(requestPath, version, protocol, publicKey,
                "application/x-www-form-urlencoded; charset=utf-8",
                null, call);
    }

    public static <T> void postJson(String requestPath, String version, JSONObject jsonObject,
            String publicKey, final ApiCallback<T> call) {
        // A null JSON object is sent as an empty body.
        String json = jsonObject == null ? "" : jsonObject.toString();
        postWithToken(requestPath, version, json, publicKey,
                "application/json; charset=utf-8",
                null, call);
    }

    private static <T> void postWithToken(final String url, final String path, final String data,
            final String publicKey, final String mediaType, Map<String, String> headers, final ApiCallback<T> call) {
        String key = aesKeys.get(publicKey);
        String token = tokens.get(publicKey);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(token)) {
            // path is the key-exchange address. onSuccess ignores its arguments because
            // encryptAndPost rereads the caches, which the exchange has already filled.
            fetchAesKey(path, data, publicKey, new KeyCallback() {
                @Override
                public void onSuccess(String key, String token) {
                    //有新的密钥 Post请求加密数据
                    encryptAndPost(url, path, data, publicKey, mediaType, headers, call);
                }

                @Override
                public void onError2(String data, int code, String msg) {
                    LogUtils.debugWithTag("HttpUtils", " \n响应Post回包error\n" + "请求地址 " + url
                            + "\n" + "请求参数 " + data + "\n" + "异常原因 " + msg);
                    call.onError(code, msg);
                }
            });
        } else {
            //获取到密钥 直接Post加密数据
            encryptAndPost(url, path, data, publicKey, mediaType, headers, call);
        }
    }

    private static <T> void encryptAndPost(final String url, final String path, String data,
            final String publicKey, String mediaType, Map<String, String> params, final ApiCallback<T> call) {
        String key = aesKeys.get(publicKey);
        String token = tokens.get(publicKey);
        String result;

        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(key)) {
            // Encrypted form bodies go out as application/text; the retry in doPost maps this back
            // so the next pass converts it again.
            if ("application/x-www-form-urlencoded; charset=utf-8".equals(mediaType)) {
                mediaType = "application/text";
            }
            params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
            params.put("token", token);
            // The key's first 16 characters and the rest are the two AES arguments, so the key
            // must be at least 16 characters long.
            result = EncryptUtil.encryptByAes(data, key.substring(0, 16), key.substring(16));
        } else {
            // Without a cached pair the body is sent unencrypted and without a token header.
            result = data;
        }
        doPost(url, path, result, data, publicKey, mediaType, params, call);
    }


    /**
     * data is what is sent, and oldData is the plaintext kept for a retry after the key expires.
     */
    private static <T> void doPost(final String url, final String path, final String data, final String oldData,
            final String publicKey, String mediaType, Map<String, String> params, final ApiCallback<T> call) {
        HttpRequest.builder()
                .url(url)
                .setUseRetrofit(true)
                .headers(params != null ? new HashMap<>(params) : new HashMap<String, String>())
                .setBody(data, mediaType)
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int i, String s) {
                        if (call != null) {
                            call.onError(i, s);
                        }
                    }
                }).builder().post().execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResponse((JsonObject) o);
                    }

                    public void handleResponse(JsonObject response) {
                        int code = response.get("code").getAsInt();
                        //密钥失效 重新获取密钥后重试
                        if (code == 9902 || code == 9901) {
                            aesKeys.put(publicKey, null);
                            tokens.put(publicKey, null);
                            fetchAesKey(path, oldData, publicKey, new KeyCallback() {
                                @Override
                                public void onSuccess(String key, String token) {
                                    String originalType = "application/text".equals(mediaType)
                                            ? "application/x-www-form-urlencoded; charset=utf-8" : mediaType;
                                    encryptAndPost(url, path, oldData, publicKey, originalType, params, call);
                                }

                                @Override
                                public void onError2(String data, int code, String msg) {
                                    LogUtils.debugWithTag("HttpUtils", " \n响应Post回包error\n" + "请求地址 " + url
                                            + "\n" + "请求参数 " + data + "\n" + "异常原因 " + msg);
                                    call.onError(code, msg);
                                }
                            });
                        } else {
                            if (call != null) {
                                // Any other code, success included, is delivered through onFailure
                                // with the full response.
                                call.onFailure(response);
                            }
                        }
                    }
                });
    }

    /**
     * 获取密钥
     *
     * @param publicKey 公钥
     */
    private static void fetchAesKey(String path, final String params, final String publicKey, final KeyCallback callback) {
        // The exchange key is the MD5 of a random string. It is RSA-encrypted with the public key,
        // Base64 URL_SAFE encoded and sent as the paramKey form field. On code 0 it becomes the
        // cached AES key, and the response's result becomes the token.
        String key = EncryptUtil.getRandomString();
        String akey = EncryptUtil.encryptByMd5(key);


        String paramKey = "";
        if (TextUtils.isEmpty(publicKey)) {
            // An empty public key throws to the caller synchronously, before any request is made.
            throw new NullPointerException("公钥未初始化");
        }
        try {
            byte[] bytes = EncryptUtil.encryptByRSA(akey.getBytes(), publicKey);
            String result = Base64.encodeToString(bytes, Base64.URL_SAFE);
            paramKey = result;
        } catch (Exception e) {
            throw new IllegalStateException("公钥加密失败", e);
        }
        FormParams formParams = new FormParams();
        formParams.append2("paramKey", paramKey);
        // The exchange also goes through doPost, so its answer passes the same code checks; params
        // is carried only as the retry plaintext.
        doPost(path, path, formParams.toQueryString(), params, publicKey, "application/x-www-form-urlencoded; charset=utf-8", null, new ApiCallback<String>(null) {
            @Override
            protected void onSuccess(JsonObject response) {
                if (response != null) {
                    int code = response.get("code").getAsInt();
                    String msg = response.has("msg") && !response.get("msg").isJsonNull()
                            ? response.get("msg").getAsString() : "";
                    if (code == 0) {
                        String result = !response.get("result").isJsonNull() ? response.get("result").getAsString() : null;
                        LogUtils.infoWithTag("EncryptHttpUtils", "请求私钥成功");
                        aesKeys.put(publicKey, akey);
                        tokens.put(publicKey, result);
                        if (callback != null) {
                            callback.onSuccess(akey, result);
                        }
                    } else {
                        LogUtils.infoWithTag("EncryptHttpUtils", "请求私钥失败：code=" + code + ", msg=" + msg + "\n公钥：" + publicKey);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    // The exchange's form body is what onError2 logs as the request parameters.
                    callback.onError2(formParams.toQueryString(), code, msg);
                }
            }
        });
    }

    public interface KeyCallback {
        void onSuccess(String key, String token);

        void onError2(String data, int code, String msg);
    }
}
