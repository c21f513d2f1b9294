/*
 * Sends POST requests through one shared OkHttpClient, adding an AES layer negotiated for each RSA
 * public key passed as key. The key selects a cached AES key and token in keyMap and tokenMap.
 * When either is missing, initKey makes a random AES key, RSA-encrypts it, posts it to
 * privateKeyUrl and stores the returned token before the real request goes out. postEncryption
 * encrypts the body and adds the token header. postImpl adds shared and per-call headers, enqueues
 * the call and decrypts replies flagged by the content-encrypt header. Reply codes 9901 or 9902
 * clear the cached pair and repeat the key exchange and the request, using the original plaintext.
 */
package com.telrerel.yxg.network.net.volley.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.network.net.volley.VolleyError;
import com.telrerel.yxg.utils.EncryptUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络相关加密工具
 */
@SuppressWarnings("unused")
public class EncryptHttpUtils
{
    /**
     * Preference file and entry names read by getKey and getToken. TOKEN_KEY is also the header
     * name that carries the token, and that header is stripped from the logs.
     */
    private static final String SHARE_KEY = "share_key";
    private static final String KEY_KEY = "key";
    private static final String TOKEN_KEY = "token";

    /**
     * One client serves every request, so the logging interceptor sees all traffic. With
     * retryOnConnectionFailure(false), a connection failure goes straight to onFailure instead of
     * being resent by OkHttp.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .retryOnConnectionFailure(false)
            .build();

    // 公共请求头
    private static Map<String, String> headerMap = new HashMap<>();

    // 请求密码
    private static Map<String, String> keyMap = Collections.synchronizedMap(new HashMap<String, String>(2));

    // 请求验证
    private static Map<String, String> tokenMap = Collections.synchronizedMap(new HashMap<String, String>(2));

    /**
     * Stored in the shared map that addHeaders copies onto every later request, and the same goes
     * for sessionCode below.
     */
    public static void setLanguage(String language)
    {
        headerMap.put("Accept-Language", language);
    }

    public static void setSessionCode(String sessionCode)
    {
        headerMap.put("sessionCode", sessionCode);
    }

    /**
     * Form-encoded overload. Once a key and token exist, postEncryption replaces this content type
     * with application/text.
     */
    public static void post(String url, String privateKeyUrl, String jsonStr,
                            String key, ResponseListener listener)
    {
        postEncryptionInitKey(url, privateKeyUrl, jsonStr, key, "application/x-www-form-urlencoded; charset=utf-8", null, listener);
    }

    public static void post(String url, String privateKeyUrl, JSONObject json,
                            String key, ResponseListener listener)
    {
        // A null object is sent as an empty string, which is still encrypted when a key and token
        // exist.
        postEncryptionInitKey(url, privateKeyUrl, json == null ? "" : json.toString(), key, "application/json; charset=utf-8", null, listener);
    }

    public static void post(String url, String privateKeyUrl, String jsonStr, String key,
                            String mediaStr, ResponseListener listener)
    {
        postEncryptionInitKey(url, privateKeyUrl, jsonStr, key, mediaStr, null, listener);
    }

    /**
     * The headerMap parameter holds per-call headers and hides the static shared map of the same
     * name.
     */
    public static void post(String url, String privateKeyUrl, String jsonStr, String key,
                            String mediaStr, Map<String, String> headerMap, ResponseListener listener)
    {
        postEncryptionInitKey(url, privateKeyUrl, jsonStr, key, mediaStr, headerMap, listener);
    }

    /**
     * 先请求密码和TOKEN 再进行网络接口请求
     */
    private static void postEncryptionInitKey(final String url,
                                              final String privateKeyUrl,
                                              final String json,
                                              final String key,
                                              final String mediaStr,
                                              final Map<String, String> headerMap,
                                              final ResponseListener listener)
    {
        // Both lookups use the RSA public key as the map key, so each public key has its own AES
        // key and token.
        String keyStr = keyMap.get(key);
        String tokenStr = tokenMap.get(key);

        // An empty value counts as missing too. The key-expiry path stores null in both maps, so
        // later calls also land here.
        if (TextUtils.isEmpty(keyStr) || TextUtils.isEmpty(tokenStr))
        {
            // 当请求没有密码或TOKEN的时候
            initKey(privateKeyUrl, json, key, new SimpleCallback()
            {
                // The arguments are not used, because postEncryption reads the pair back from the
                // maps, where initKey stored it before calling back.
                @Override
                public void success(String keyStr, String tokenStr)
                {
                    // 请求成功 再进行加密请求
                    postEncryption(url, privateKeyUrl, json, key, mediaStr, headerMap, listener);
                }

                @Override
                public void failed(String keyStr, int code, String msg)
                {
                    ResponseListenerAdapter listenerAdapter = new ResponseListenerAdapter(listener);
                    listenerAdapter.error(privateKeyUrl, new VolleyError("code:" + code + ", msg:" + msg), keyStr);
                }
            });
        } else
        {
            // 如果有32位的AES秘钥 并且有TOKEN直接访问服务器
            postEncryption(url, privateKeyUrl, json, key, mediaStr, headerMap, listener);
        }
    }


    /**
     * 进行加密数据请求服务器
     */
    private static void postEncryption(final String url,
                                       final String privateKeyUrl,
                                       final String json,
                                       final String key,
                                       final String mediaStr,
                                       final Map<String, String> headerMap,
                                       final ResponseListener listener)
    {
        String keyStr = keyMap.get(key);
        String tokenStr = tokenMap.get(key);
        String content = json;
        String contentType = mediaStr;
        // Encryption needs both values. If either is missing, the original body, content type and
        // headers go out unchanged. When both exist, a form content type becomes application/text
        // and a JSON type is kept. The AES key string is split at index 16: characters 0 to 15 are
        // the key and the rest are the IV, so a 32-character key gives a 16-character IV.
        Map<String, String> callHeaders = headerMap;
        //加密数据
        if (!TextUtils.isEmpty(tokenStr) && !TextUtils.isEmpty(keyStr))
        {
            //修改请求头为加密数据
            contentType = "application/x-www-form-urlencoded; charset=utf-8".equals(contentType)
                    ? "application/text" : contentType;
            // The token is sent only with this request, together with its per-call headers.
            callHeaders = new HashMap<>();
            // Copying into a new map leaves the caller's map without the token. Null per-call
            // headers give a map holding only the token.
            if (headerMap != null)
            {
                callHeaders.putAll(headerMap);
            }
            callHeaders.put(TOKEN_KEY, tokenStr);
            //String key, String iv, String key的采样得到的IV
            content = EncryptUtil.encryptByAes(json, keyStr.substring(0, 16), keyStr.substring(16));
        }

        // The plaintext json goes along with the encrypted content, so logging and the key-expiry
        // retry can use it.
        postImpl(url, privateKeyUrl, content, json, key, contentType, callHeaders, listener);
    }

    /**
     * 获取缓存的 key
     */
    public static String getKey(Context context)
    {
        String keyTemp = PreferencesUtils.getString(context, SHARE_KEY, KEY_KEY);
        // An empty or missing stored value comes back as null. These methods read preferences
        // only, not the in-memory maps.
        return TextUtils.isEmpty(keyTemp) ? null : keyTemp;
    }

    /**
     * 获取缓存的 token
     */
    public static String getToken(Context context)
    {
        String tokenTemp = PreferencesUtils.getString(context, SHARE_KEY, TOKEN_KEY);
        return TextUtils.isEmpty(tokenTemp) ? null : tokenTemp;
    }

    /**
     * Used by initKey: success receives the new AES key and token, and failed receives an error
     * code and message.
     */
    public interface SimpleCallback
    {
        void failed(String keyStr, int code, String msg);

        void success(String keyStr, String tokenStr);
    }

    /**
     * 获取AES密码
     *
     * @param privateKeyUrl 服务端请求KEY的URL地址
     * @param publicKey     RSA公钥
     */
    private static void initKey(final String privateKeyUrl,
                                final String srcParams,
                                final String publicKey,
                                final SimpleCallback callback)
    {
        //生成随机AES密钥
        final String key = EncryptUtil.encryptByMd5(EncryptUtil.getRandomString());
        // A missing public key is thrown to the caller at once instead of being reported through
        // the callback.
        if (TextUtils.isEmpty(publicKey))
        {
            throw new NullPointerException("公钥未初始化");
        }
        byte[] encryptData;
        String encryptString = "";
        // Any RSA or Base64 exception is reported through failed with code -1, and no request is
        // sent.
        try
        {
            //通过服务端给的RSA密钥 加密 AES 秘钥
            encryptData = EncryptUtil.encryptByRSA(key.getBytes(), publicKey);
            //RSA加密后的秘钥转字符串上传
            encryptString = Base64.encodeToString(encryptData, Base64.URL_SAFE);
        } catch (Exception e)
        {
            ZyLogger.e("EncryptHttpUtils", "RSA加密失败：" + e.toString());
            if (callback != null)
            {
                callback.failed("", -1, e.toString());
            }
            return;
        }
        HttpContentParams2 params = new HttpContentParams2();
        params.put("paramKey", encryptString);

        // The key request reuses postImpl with a plain form body and no per-call headers.
        // srcParams is passed so the logs show the request that triggered the exchange.
        postImpl(privateKeyUrl, privateKeyUrl, params.build(), srcParams, publicKey, "application/x-www-form-urlencoded; charset=utf-8", null, new VolleyCompleteListener()
        {
            @Override
            public void onSuccessCode(JSONObject jsonObject)
            {
                // Reads code, msg and result from the object VolleyCompleteListener hands over.
                // Code 0 means the token is in result.
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0)
                {
                    //获取到返回成功的TOKEN
                    String tokenStr = jsonObject.optString("result", null);
                    ZyLogger.i("EncryptHttpUtils", "请求私钥成功");

                    // Both maps are filled before the callback runs, so the postEncryption that
                    // follows finds the pair.
                    keyMap.put(publicKey, key);
                    tokenMap.put(publicKey, tokenStr);

                    if (callback != null)
                    {
                        callback.success(key, tokenStr);
                    }
                } else
                {
                    ZyLogger.i("EncryptHttpUtils", "请求私钥失败：code=" + code + ", msg=" + msg
                            + "\n公钥：" + publicKey);
                }
            }

            @Override
            public void onErrorCode(int code, String msg)
            {
                ZyLogger.e("EncryptHttpUtils", "请求私钥失败：code=" + code + ", msg=" + msg
                        + "\n公钥：" + publicKey);

                if (callback != null)
                {
                    callback.failed(params.build(), code, msg);
                }
            }
        });
    }


    /**
     * content is the body that gets sent and privateKeyDecryptContent is its plaintext. privateKey
     * is the public key that names the cached AES key.
     */
    private static void postImpl(final String url,
                                 final String privateKeyUrl,
                                 final String content,
                                 final String privateKeyDecryptContent,
                                 final String privateKey,
                                 final String mediaStr,
                                 final Map<String, String> headerMap,
                                 final ResponseListener listener)
    {
        MediaType mediaType = MediaType.parse(mediaStr);
        RequestBody body = RequestBody.create(mediaType, content);
        //创建Request
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

        // Shared headers go first and per-call ones after. header() replaces earlier values, so a
        // per-call header wins over a shared one with the same name.
        addHeaders(requestBuilder);
        //添加临时需要的请求头
        if (headerMap != null)
        {
            addTempHeaders(requestBuilder, headerMap);
        }

        Request request = requestBuilder.build();
        // The AES key is captured when the request is built, so a key replaced while the call is
        // in flight does not change how this reply is decrypted.
        final String aesKey = keyMap.get(privateKey);

        // OkHttp runs these callbacks on its own worker thread, not on the thread that called
        // post.
        Callback callback = new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                final ResponseListenerAdapter listenerAdapter = new ResponseListenerAdapter(listener);
                // Transport failures, such as timeouts or refused connections, arrive as
                // IOException and are wrapped in VolleyError.
                listenerAdapter.error(url, new VolleyError(e), content);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                final ResponseListenerAdapter listenerAdapter = new ResponseListenerAdapter(listener);
                try
                {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null)
                    {
                        listenerAdapter.error(url, new VolleyError("response body is null"), content);
                        return;
                    }

                    String resultStr = responseBody.string();
                    //是否需要解密
                    boolean isEncrypted = Boolean.parseBoolean(response.header("content-encrypt"));
                    // Boolean.parseBoolean is true only for "true", in any letter case. A missing
                    // header gives null and so false, and the body is used as it is.
                    if (isEncrypted)
                    {
                        // The cached key is split at index 16 into key and IV, the same way as for
                        // encryption.
                        if (aesKey == null)
                        {
                            listenerAdapter.error(url, new VolleyError("aes key is null"), content);
                            return;
                        }
                        //用请求私钥时生成的密钥解密
                        resultStr = EncryptUtil.decryptByAes(resultStr, aesKey.substring(0, 16), aesKey.substring(16));
                    }

                    ZyLogger.d("EncryptHttpUtils", "路径&参数&结果\n" + url + "\n" + privateKeyDecryptContent + "\n" + resultStr);
                    // A body like [1,2] is wrapped by HttpContentParams into an object holding
                    // language "zhcn" and data [1,2]. An empty body becomes {}, whose
                    // optInt("code") is 0. Any other text must be a JSON object, or a
                    // JSONException is thrown.
                    JSONObject result;
                    //如果是Data是JSONArray类型
                    if (!TextUtils.isEmpty(resultStr) && resultStr.startsWith("[") && resultStr.endsWith("]"))
                    {
                        HttpContentParams params = new HttpContentParams();
                        params.put("data", new JSONArray(resultStr));
                        result = params.get();
                    } else
                    {
                        result = TextUtils.isEmpty(resultStr) ? new JSONObject() : new JSONObject(resultStr);
                    }

                    // 9901 and 9902 start a new key exchange. Any other code, including a missing
                    // one, is passed on to the listener.
                    int code = result.optInt("code");
                    //如果是AES密钥过期 则重新请求密钥
                    if (code == 9902 || code == 9901)
                    {
                        //从新请求秘钥和TOKEN
                        keyMap.put(privateKey, null);
                        // With the pair cleared, any request started during the exchange also
                        // begins its own exchange.
                        tokenMap.put(privateKey, null);
                        initKey(privateKeyUrl, privateKeyDecryptContent, privateKey, new SimpleCallback()
                        {
                            @Override
                            public void success(String keyStr, String tokenStr)
                            {
                                // The retry goes through postEncryptionInitKey with the plaintext,
                                // so the body is encrypted again under the new key.
                                postEncryptionInitKey(url, privateKeyUrl, privateKeyDecryptContent, privateKey, mediaStr, headerMap, listener);
                            }

                            @Override
                            public void failed(String keyStr, int code, String msg)
                            {
                                ResponseListenerAdapter listenerAdapter = new ResponseListenerAdapter(listener);
                                listenerAdapter.error(privateKeyUrl, new VolleyError("code:" + code + ", msg:" + msg), keyStr);
                            }
                        });
                    } else
                    {
                        listenerAdapter.response(url, content, result);
                    }
                } catch (JSONException e)
                {
                    ZyLogger.e("EncryptHttpUtils", "路径&参数&结果\n" + url + "\n" + privateKeyDecryptContent + "\n" + e.toString());
                    // The error carries the content that was sent, which for an encrypted call is
                    // the ciphertext.
                    listenerAdapter.error(url, new VolleyError(e), content);
                }
            }
        };

        // enqueue returns at once, and every outcome reaches the listener from the callback above.
        client.newCall(request).enqueue(callback);
    }

    /**
     * 添加临时请求头
     */
    private static void addTempHeaders(Request.Builder requestBuilder, Map<String, String> headerMap)
    {
        Set<String> keys = headerMap.keySet();
        for (String item_key : keys)
        {
            requestBuilder.header(item_key, headerMap.get(item_key));
        }
    }

    /**
     * 添加请求头
     *
     * @param requestBuilder Request.Builder
     */
    private static void addHeaders(Request.Builder requestBuilder)
    {
        Set<String> keys = headerMap.keySet();
        for (String item_key : keys)
        {
            requestBuilder.header(item_key, headerMap.get(item_key));
        }
    }

    private static class LoggingInterceptor implements Interceptor
    {
        private static final String TAG = "MyTAG_LoggingInterceptor";

        @Override
        public Response intercept(Chain chain) throws IOException
        {
            final Request request = chain.request();
            String url = request.url().toString();
            // Logging happens only after proceed returns, so a call that fails with IOException is
            // not logged here.
            final Response response = chain.proceed(request);

            ResponseBody body = response.body();
            MediaType mediaType = null;
            String bodyString = "";
            if (body != null)
            {
                mediaType = body.contentType();
                // Reading the body consumes it, so the rebuilt body returned below is what
                // postImpl reads.
                bodyString = body.string();
            }

            // 日志中不输出凭证类请求头
            ZyLogger.d(TAG, url + "发送请求头:" + request.headers().newBuilder()
                    .removeAll(TOKEN_KEY).removeAll("sessionCode").build().toString());
            ZyLogger.d(TAG, url + "响应代码:" + response.code());
            ZyLogger.d(TAG, url + "响应内容:" + bodyString);

            // A missing body comes back as an empty body with no media type.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, bodyString))
                    .build();
        }
    }
}
