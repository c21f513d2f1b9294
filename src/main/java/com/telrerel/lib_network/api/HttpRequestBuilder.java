/*
 * Collects the settings for one HttpRequest through chainable setters and passes them all to its
 * constructor in build. It starts with empty params, path params and headers maps, the shared
 * Gson, and delivery on the main thread. setFile and setBody turn their arguments into a
 * Content-Type header or a ready RequestBody. Many methods are other names for the same setter, so
 * the last call for a field wins.
 */
package com.telrerel.lib_network.api;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.LoadingListener;
import com.telrerel.lib_network.callback.RequestHook;
import com.telrerel.lib_network.util.GsonUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: HttpRequestBuilder类用于构建HTTP请求，
 *               包括URL、回调函数等
 */
public class HttpRequestBuilder {
    private String url;
    private ErrorCallback errorCallback;
    private FailureCallback failureCallback;
    private LoadingListener loadingListener;
    private LifecycleOwner lifecycleOwner;
    private RequestHook requestHook;
    /**
     * A strong reference here; HttpRequest wraps it in a WeakReference.
     */
    private Context contextRef;
    private boolean autoLoading;
    private ViewStateCallback loadingView;
    private Gson gson;
    private File file;
    /**
     * The maps are handed to HttpRequest without copying, so later builder calls still change a
     * built request's params and headers.
     */
    private HashMap<String, Object> params;
    private HashMap<String, Object> pathParams;
    private RequestBody body;
    private HashMap<String, String> headers;
    private boolean observeOnMain;
    private boolean useRetrofit;

    /**
     * Package-private; get an instance through HttpRequest.builder().
     */
    HttpRequestBuilder() {
        this.url = null;
        this.errorCallback = null;
        this.failureCallback = null;
        this.loadingListener = null;
        this.requestHook = null;
        this.contextRef = null;
        this.autoLoading = true;
        this.loadingView = null;
        // Defaults to delivering callbacks on the main thread.
        this.observeOnMain = true;
        // The maps start empty rather than null, so execute's size checks and header lookups
        // always have a map to work on.
        this.params = new HashMap<>();
        this.pathParams = new HashMap<>();
        this.headers = new HashMap<>();
        this.gson = GsonUtil.getGson();
    }


    public final HttpRequestBuilder setLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    public final HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A non-empty mediaType becomes the Content-Type header that HttpRequest requires for file
     * uploads; null or empty keeps any header set earlier.
     */
    public final HttpRequestBuilder setFile(File file,String mediaType) {
        this.file = file;
        if(mediaType != null && !"".equals(mediaType)){
            addHeader("Content-Type",mediaType);
        }
        return this;
    }

    /**
     * putAll overwrites existing keys; a null map throws NullPointerException.
     */
    public final HttpRequestBuilder addParams(HashMap<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    /**
     * A null value is accepted here; execute strips it before sending.
     */
    public final HttpRequestBuilder addParam(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * The value is inserted with String.valueOf in place of the {key} placeholder in the URL.
     */
    public final HttpRequestBuilder addPathParam(String key, Object value) {
        this.pathParams.put(key, value);
        return this;
    }

    public final HttpRequestBuilder setUseRetrofit(boolean useRetrofit) {
        this.useRetrofit = useRetrofit;
        return this;
    }


    public final HttpRequestBuilder setBody(Object body) {
        return setBody(body,"application/json");
    }
    public final HttpRequestBuilder setBody(Object body,String mediaType) {
       // A String is sent as is, e.g. ready JSON text. Any other object is serialized with
       // GsonUtil's instance, not the one from setGson; null becomes the text "null".
       if(body instanceof String) {
           this.body = RequestBody.create(MediaType.parse(mediaType),String.valueOf(body));
       }else{
           this.body = RequestBody.create(MediaType.parse(mediaType),GsonUtil.getGson().toJson(body));
       }
        return this;
    }

    public final HttpRequestBuilder setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Sets the FailureCallback, which ResponseObserver calls for errors other than ApiException.
     */
    public final HttpRequestBuilder setCallback(FailureCallback failureCallback) {
        this.failureCallback = failureCallback;
        return this;
    }


    /**
     * The view state callback gets showLoading on subscribe and showSuccess on a result, and it is
     * passed to the error handler.
     */
    public final HttpRequestBuilder setLoadingView(ViewStateCallback loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public final HttpRequestBuilder addHeaders(HashMap<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public final HttpRequestBuilder addHeader(String key, String value) {
        this.headers.put(key,value);
        return this;
    }


    /**
     * Used only to parse typed responses; setBody keeps using GsonUtil's instance.
     */
    public final HttpRequestBuilder setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    // The forms below are the names callers use for the setters above.

    public final HttpRequestBuilder url(String url) {
        return setUrl(url);
    }

    public final HttpRequestBuilder api(String url) {
        return setUrl(url);
    }

    public final HttpRequestBuilder param(String key, Object value) {
        return addParam(key, value);
    }

    public final HttpRequestBuilder pathParam(String key, Object value) {
        return addPathParam(key, value);
    }

    /**
     * The object is sent as the JSON request body, like setBody.
     */
    public final HttpRequestBuilder body(Object body) {
        return setBody(body);
    }

    /**
     * Serializes the object as the JSON body, like body; it adds nothing to the params map.
     */
    public final HttpRequestBuilder params(Object body) {
        return setBody(body);
    }

    public final HttpRequestBuilder headers(HashMap<String, String> headers) {
        return addHeaders(headers);
    }

    public final HttpRequestBuilder file(File file, String mediaType) {
        return setFile(file, mediaType);
    }

    /**
     * A LifecycleOwner binds the request to its lifecycle; a Context is kept for the request
     * hook and messages. An activity is both.
     */
    public final HttpRequestBuilder lifecycle(Object owner) {
        // An object that is neither type leaves both fields unchanged; a Fragment is a
        // LifecycleOwner but not a Context.
        if (owner instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) owner;
        }
        if (owner instanceof Context) {
            this.contextRef = (Context) owner;
        }
        return this;
    }

    public final HttpRequestBuilder bindLifecycle(Object owner) {
        return lifecycle(owner);
    }

    public final HttpRequestBuilder lifecycleOwner(Object owner) {
        return lifecycle(owner);
    }

    public final HttpRequestBuilder setLifecycleOwner(Object owner) {
        return lifecycle(owner);
    }

    public final HttpRequestBuilder failure(FailureCallback failureCallback) {
        return setCallback(failureCallback);
    }

    public final HttpRequestBuilder onFailure(FailureCallback failureCallback) {
        return setCallback(failureCallback);
    }

    public final HttpRequestBuilder failureCallback(FailureCallback failureCallback) {
        return setCallback(failureCallback);
    }

    public final HttpRequestBuilder setFailureCallback(FailureCallback failureCallback) {
        return setCallback(failureCallback);
    }

    /**
     * These execute overloads only set a callback and return the builder; nothing is sent.
     */
    public final HttpRequestBuilder execute(FailureCallback failureCallback) {
        return setCallback(failureCallback);
    }

    public final HttpRequestBuilder error(ErrorCallback errorCallback) {
        return setErrorCallback(errorCallback);
    }

    public final HttpRequestBuilder onError(ErrorCallback errorCallback) {
        return setErrorCallback(errorCallback);
    }

    public final HttpRequestBuilder errorCallback(ErrorCallback errorCallback) {
        return setErrorCallback(errorCallback);
    }

    public final HttpRequestBuilder execute(ErrorCallback errorCallback) {
        return setErrorCallback(errorCallback);
    }

    public final HttpRequestBuilder statusView(ViewStateCallback loadingView) {
        return setLoadingView(loadingView);
    }

    public final HttpRequestBuilder viewState(ViewStateCallback loadingView) {
        return setLoadingView(loadingView);
    }

    public final HttpRequestBuilder loading(ViewStateCallback loadingView) {
        return setLoadingView(loadingView);
    }

    /**
     * Takes a ViewStateCallback and sets loadingView; the loadingListener field is left unchanged.
     */
    public final HttpRequestBuilder setLoadingListener(ViewStateCallback loadingView) {
        return setLoadingView(loadingView);
    }

    public final HttpRequest builder() {
        return build();
    }

    /**
     * Each call creates a new HttpRequest that shares this builder's maps.
     */
    public final HttpRequest build() {
        return new HttpRequest(
                url,
                errorCallback,
                failureCallback,
                loadingListener,
                params,
                pathParams,
                file,
                body,
                contextRef,
                autoLoading,
                loadingView,
                lifecycleOwner,
                gson,
                requestHook,
                headers,
                observeOnMain,
                useRetrofit);
    }

}
