/*
 * Reads and rewrites OkHttp requests for interceptors. It extracts query parameters or a POST body
 * as JSON, hashes URL, body and headers into an MD5 hex string, and returns copies of a request
 * with extra query or body parameters. Form and multipart bodies get their own branches, and any
 * other body is treated as a JSON object read fully into memory through readBody. Added parameters
 * follow the HashMap's iteration order.
 */
package com.telrerel.lib_network.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

/**
 * <p>RequestUtil</p>
 */
public class RequestUtil {


    /**
     * 获取get 中的参数
     */
    public static LinkedHashMap<String, String> getQueryParams(final Request request) {
        // A repeated name keeps its first position but takes its last value, so ?a=1&b=2&a=3 gives
        // {a=3, b=2}; a name without = maps to null.
        final HttpUrl url = request.url();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        for (int i = 0; i < url.querySize(); i++) {
            hashMap.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        return hashMap;
    }

    /**
     * 获取 get 参数或 post 请求 Body 的 JSON
     */
    public static String getParamsJson(Request request) throws IOException {
        String json = "";
        // Only GET and POST are handled; PUT, DELETE and other methods give "".
        if (request.method().equals("GET")) {
            json = GsonUtil.getGson().toJson(RequestUtil.getQueryParams(request));
        } else if (request.method().equals("POST")) {
            json = getPostBodyJson(request);
        }
        return json;
    }

    /**
     * 获取 post 请求的Body
     */
    public static String getPostBodyJson(Request request) throws IOException {
        String json = "";
        RequestBody body = request.body();
        if (body != null) {
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                // The FormBody object itself is passed to Gson, so the JSON reflects its fields
                // rather than a name-to-value object.
                json = GsonUtil.getGson().toJson(formBody);
            }else if (body instanceof  MultipartBody){

            }else {
                try {
                    // An empty body gives "{}". A body that is not a JSON object, such as an array
                    // or plain text, throws inside the try and leaves "", and multipart bodies
                    // also give "".
                    JSONObject paramsObject = (body.contentLength() == 0) ? new JSONObject()
                            : new JSONObject(RequestUtil.readBody(body));
                    json = paramsObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * 得到Body 的 String 表达式
     */
    public static String readBody(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    public static String buildSignSource(Request request) throws IOException {
        String paramsBody = "";
        //只处理 post 请求
        if ("POST".equals(request.method())) {
            paramsBody = getPostBodyJson(request);
        }
        // A GET without a body hashes url + headers, and a POST hashes url + contentLength + body
        // JSON + headers; a PUT with a body adds only its contentLength.
        return RequestUtil.md5(request.url().toString()
                + (request.body() != null ? (request.body().contentLength() + paramsBody) : "")
                + request.headers().toString());

    }

    public static String md5(final String s) {
        // Null or empty input returns null; if the digest is unavailable the result is "".
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final String MD5 = "md5";
        StringBuffer result = new StringBuffer();
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String

            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF drops sign extension, so byte -1 gives "ff" and not
                // "ffffffff", and padding turns "a" into "0a"; the result is 32 lowercase hex
                // characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                result.append(h);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toString();

    }

    /**
     * 向get 中加入新的参数
     */
    public static Request addQueryParams(final Request request, HashMap<String, String> data) {

        Request.Builder requestBuilder = request.newBuilder();
        final HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        Set<String> keySet = data.keySet();
        for (String key : keySet) {
            // Values are added as already encoded, and an existing parameter with the same name
            // stays, so that name then appears twice.
            httpUrlBuilder.addEncodedQueryParameter(key, data.get(key));
        }
        requestBuilder.url(httpUrlBuilder.build());
        return requestBuilder.build();
    }


    /**
     * 向post 请求加入Body
     */
    public static Request addBodyParams(final Request request, HashMap<String, String> data) {
        RequestBody body = request.body();
        if (body != null) {
            if (body instanceof FormBody) {
                FormBody.Builder newFormBuilder = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) body;
                int size = oldFormBody == null ? 0 : oldFormBody.size();
                for (int index = 0; index < size; index++) {
                    try {
                        // Each value is decoded first because FormBody.Builder.add encodes it
                        // again; otherwise "a%20b" would be sent as "a%2520b".
                        String newEncodedValue = URLDecoder.decode(oldFormBody.encodedValue(index), "UTF-8");
                        newFormBuilder.add(oldFormBody.name(index), newEncodedValue);
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                Set<String> keySet = data.keySet();
                for (String key : keySet) {
                    newFormBuilder.add(key, data.get(key));
                }
                // Request.Builder.post gives the rebuilt request the method POST.
                return request.newBuilder().post(newFormBuilder.build()).build();
            } else if (body instanceof MultipartBody) {
                return request;
            } else {
                try {
                    JSONObject paramsObject = (body.contentLength() == 0) ? new JSONObject()
                            : new JSONObject(RequestUtil.readBody(body));
                    Set<String> keySet = data.keySet();
                    for (String key : keySet) {
                        // Keys already in the JSON are overwritten by the new values.
                        paramsObject.put(key, data.get(key));
                    }
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());
                    return request.newBuilder().post(body).build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for a null body and when JSON parsing fails, so the request goes out unchanged.
        return request;
    }
}
