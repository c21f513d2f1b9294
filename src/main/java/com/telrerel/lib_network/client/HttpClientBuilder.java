/*
 * Gathers the settings for one request through chained setters, each of which returns this. build
 * then passes all of them to the HttpClient constructor. Query and path parameters accumulate
 * across calls, and a repeated key overwrites the earlier value. Defaults are encryption on and no
 * callbacks, status view, file, body or lifecycle owner.
 */
package com.telrerel.lib_network.client;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.telrerel.lib_network.callback.IError;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.IRequest;

import java.io.File;
import java.util.HashMap;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description : HTTP请求的构建类
 */
public class HttpClientBuilder {
    private String mUrl = null;
    private IError mIError = null;
    private IFailure mIFailure = null;
    private IRequest mIRequest = null;
    private HashMap<String, Object> PARAMS = new HashMap<>();
    private HashMap<String, Object> URL_PARAMS = new HashMap<>();
    private File mFile;
    private RequestBody requestObject;
    private Context mContext = null;
    private boolean mIsEncrypt = true;
    private IStatusView mStatusView = null;
    private LifecycleOwner mOwner;

    /**
     * Package-private, so outside code obtains a builder through HttpClient.Builder().
     */
    HttpClientBuilder() {
    }

    public final HttpClientBuilder setLifecycleOwner(LifecycleOwner owner){
        this.mOwner = owner;
        return this;
    }

    public final HttpClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final HttpClientBuilder file(File file){
        this.mFile = file;
        return this;
    }

    /**
     * Copies the current entries, so later changes to the weak map do not reach the builder.
     */
    public final HttpClientBuilder params(WeakHashMap<String, Object> params) {
        this.PARAMS.putAll(params);
        return this;
    }

    public final HttpClientBuilder params(String key, Object value) {
        // Null values are accepted here; HttpClient drops them before sending.
        PARAMS.put(key, value);
        return this;
    }

    public final HttpClientBuilder path(WeakHashMap<String, Object> params) {
        this.URL_PARAMS.putAll(params);
        return this;
    }

    public final HttpClientBuilder path(String key, Object value) {
        // The value is turned into text with String.valueOf when it is substituted for "{key}" in
        // the URL.
        URL_PARAMS.put(key, value);
        return this;
    }

    public final HttpClientBuilder request(IRequest request){
        this.mIRequest = request;
        return this;
    }

    /**
     * A String is sent verbatim, and any other object is serialised by Gson, both as
     * application/json. A later call replaces the earlier body, which HttpClient uses only for
     * POST and PUT.
     */
    public final HttpClientBuilder requestBody(Object obj){
        if(obj instanceof String){
            requestObject = RequestBody.create(MediaType.parse("application/json"), String.valueOf(obj));
        }else {
            requestObject = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(obj));
        }

        return this;
    }

    public final HttpClientBuilder error(IError error){
        this.mIError = error;
        return this;
    }

    public final HttpClientBuilder failure(IFailure failure){
        this.mIFailure = failure;
        return this;
    }

    public final HttpClientBuilder bindStatusView(IStatusView statusView){
        this.mStatusView = statusView;
        return this;
    }

    public final HttpClientBuilder isEncrypt(boolean isEncrypt){
        this.mIsEncrypt = isEncrypt;
        return this;
    }

    /**
     * 构建HttpClient,返回到调用端
     * @return HttpClient
     */
    public final HttpClient build(){
        // The builder's own maps are passed on, not copies. HttpClient swaps in a new PARAMS map
        // when it drops nulls, leaving these maps as they were.
        return new HttpClient(mUrl,mIError,mIFailure,mIRequest,PARAMS,URL_PARAMS,mFile,
                requestObject,mContext,mIsEncrypt,mStatusView,mOwner);
    }
}
