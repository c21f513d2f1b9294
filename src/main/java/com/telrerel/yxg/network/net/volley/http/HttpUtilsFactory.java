/*
 * Routes each post either to EncryptHttpUtils with the stored key values or to plain HttpUtils,
 * deciding on each call by the subclass's needEncryption. The constructor keeps the two key values
 * only when needEncryption is already true, so otherwise they stay null. Plain JSON-typed posts
 * parse the string body first; if it is not valid JSON they stop with only a printed stack trace.
 */
package com.telrerel.yxg.network.net.volley.http;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * HttpUtils的封装 统一加密规则
 */
public abstract class HttpUtilsFactory {
    private String publicKey;
    private String privateKeyUrl;

    /**
     * needEncryption runs here, before any subclass constructor body, so it must not depend on
     * subclass fields.
     */
    protected HttpUtilsFactory(String publicKey, String privateKeyUrl) {
        if( needEncryption() ) {
            this.publicKey = publicKey;
            this.privateKeyUrl = privateKeyUrl;
        }
    }

    /**
     * 是否开启加密
     */
    public abstract boolean needEncryption();

    /**
     * 接口调用 采用默认 application/json; charset=utf-8
     * @param route        路由 Post这边为完整url
     * @param postData     POST的json data
     * @param listener     回调接口
     */
    public void post(String route, JSONObject postData, ResponseListener listener) {
        // needEncryption is asked again on each call, so it should return the same value it gave
        // the constructor, or the encrypted path gets null keys.
        if ( needEncryption() ) {
            EncryptHttpUtils.post(route, privateKeyUrl, postData, publicKey, listener);
        } else {
            HttpUtils.post(route, postData, listener);
        }
    }

    public void post(String route, String postData, ResponseListener listener) {
        if ( needEncryption() ) {
            EncryptHttpUtils.post(route, privateKeyUrl, postData, publicKey, listener);
        } else {
            // The plain string path sends the body form-urlencoded.
            HttpUtils.post(route, postData, listener);
        }
    }

    public void post(String route, String postData,String contentType, ResponseListener listener) {
        if ( needEncryption() ) {
            EncryptHttpUtils.post(route, privateKeyUrl, postData, publicKey, contentType, null, listener);
        } else {
            try {
                // Only the exact JSON constant selects the JSONObject path; "application/json"
                // without the charset is sent as a raw string with that type.
                if (ContentType.JSON.equals(contentType)) {
                    HttpUtils.post(route, new JSONObject(postData), listener);
                } else {
                    HttpUtils.post(route, postData, contentType, null, listener, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param route 完整的url 路由
     * @param listener 回调
     */
    public void post(String route, String postData,String contentType, HashMap<String, String> headers,
                     ResponseListener listener) {
        if ( needEncryption() ) {
            EncryptHttpUtils.post(route, privateKeyUrl, postData, publicKey, contentType, headers, listener);
        } else {
            try {
                if (ContentType.JSON.equals(contentType)) {
                    HttpUtils.post(route, new JSONObject(postData), headers, listener);
                } else {
                    HttpUtils.post(route, postData, contentType, headers, listener, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface ContentType{
        String TEXT = "application/text";
        String JSON = "application/json; charset=utf-8";
        String TEXT_X_WWW_FORM_URLENCODED="application/x-www-form-urlencoded; charset=utf-8";

    }
}
