/*
 * Carries one request's settings from HttpClientBuilder. A verb method (get, post, put, delete,
 * upload or download) calls createBodyObservable and then returns a Request. createBodyObservable
 * rewrites URL through the configured converter and the path parameters, drops null params, and
 * picks the HttpService call. Request.request then parses the body with Gson into the success
 * callback's generic type, or passes the raw ResponseBody, and subscribes a BaseObserver on io and
 * main threads. URL and PARAMS are changed in place, so a second verb call starts from the already
 * rewritten URL.
 */
package com.telrerel.lib_network.client;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.telrerel.lib_network.HttpMethod;
import com.telrerel.lib_network.callback.IError;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.IRequest;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.callback.IUrlConverter;
import com.telrerel.lib_network.config.NetworkConfigType;
import com.telrerel.lib_network.config.NetworkLib;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * @description : HTTP请求的客户端
 */
public class HttpClient {
    private String URL;
    private final IError ERROR;
    private final IFailure FAILURE;
    private final IRequest REQUEST;
    private HashMap<String,Object> PARAMS;
    private final HashMap<String,Object> URL_PARAMS;
    private final File FILE;
    private final RequestBody REQUEST_OBJECT;
    private WeakReference<Context> CONTEXT;
    private final IStatusView STATUS_VIEW;
    private final LifecycleOwner OWNER;
    private Observable<ResponseBody> bodyObservable = null;
    private final boolean IS_ENCRYPT;

    public HttpClient(String url,
               IError error,
               IFailure failure,
               IRequest request,
               HashMap<String,Object> params,
               HashMap<String,Object> urlParams,
               File file,
               RequestBody requestBody,
               Context context,
               boolean isEncrypt,
               IStatusView statusView,
               LifecycleOwner owner) {
        this.URL = url;
        this.ERROR = error;
        this.FAILURE = failure;
        this.REQUEST = request;
        this.PARAMS = params;
        this.URL_PARAMS = urlParams;
        this.FILE = file;
        this.REQUEST_OBJECT = requestBody;
        this.CONTEXT = new WeakReference<Context>(context);
        this.IS_ENCRYPT = isEncrypt;
        this.STATUS_VIEW = statusView;
        this.OWNER = owner;
    }

    public static HttpClientBuilder Builder(){
        return new HttpClientBuilder();
    }

    /**
     * 创建HTTPObservable
     * @param method method
     */
    private void createBodyObservable(HttpMethod method){
        final HttpService SERVICE = HttpCreator.getRestService();
        // A converter result that is null or empty leaves URL unchanged.
        if(NetworkLib.getConfiguration(NetworkConfigType.NET_URL_CONVERTER) != null){
            IUrlConverter converter = NetworkLib.getConfiguration(NetworkConfigType.NET_URL_CONVERTER);
            String replaceUrl = converter.replaceUrl(URL);
            if(!TextUtils.isEmpty(replaceUrl)){
                this.URL = replaceUrl;
            }
        }

        // Replaces each "{key}" placeholder with its value. For example, "user/{id}" with
        // path("id", 42) becomes "user/42". Keys that do not appear in the URL are ignored.
        if(URL_PARAMS != null && URL_PARAMS.size() > 0){
            for (Map.Entry<String, Object> entry : URL_PARAMS.entrySet()) {
                String key = "{" + entry.getKey() + "}";
                if(URL.contains(key)){
                    URL = URL.replace(key, String.valueOf(entry.getValue()));
                }
            }
        }

        //过滤值为空的参数
        if(PARAMS != null && PARAMS.size() > 0){
            // A new map is built only when at least one value is null, so the map that was passed
            // in is never modified. For example, {a=1, b=null} becomes {a=1}.
            boolean changeMap = false;
            HashMap<String,Object> tempParams = new HashMap<>();
            for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
                Object value = entry.getValue();
                if(value == null){
                    changeMap = true;
                    continue;
                }
                tempParams.put(entry.getKey(),value);
            }
            if(changeMap)
                PARAMS = tempParams;
        }

        switch (method){
            case GET:
                bodyObservable = SERVICE.get(URL,PARAMS);
                break;
            case POST:
                // When a request body was set, POST (and PUT below) send it as-is and ignore
                // PARAMS.
                if(REQUEST_OBJECT == null){
                    bodyObservable = SERVICE.post(URL,PARAMS);
                }else{
                    bodyObservable = SERVICE.post(URL,REQUEST_OBJECT);
                }
                break;
            case PUT:
                if(REQUEST_OBJECT == null){
                    bodyObservable = SERVICE.put(URL,PARAMS);
                }else{
                    bodyObservable = SERVICE.put(URL,REQUEST_OBJECT);
                }
                break;
            case DELETE:
                bodyObservable = SERVICE.delete(URL,PARAMS);
                break;
            case UPLOAD:
                // The file becomes a form part named "image" that carries the file's own name.
                // Without a file, the part is null and only the string params are sent.
                final RequestBody BODY = FILE == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), FILE);
                final MultipartBody.Part PART = FILE == null ? null : MultipartBody.Part.createFormData("image", FILE.getName(), BODY);
                bodyObservable = SERVICE.uploadFile(URL, generateRequestBody(PARAMS), PART);
                break;
            case DOWNLOAD:
                bodyObservable = SERVICE.downloadFile(URL);
                break;
            default:
                // Any other method value falls back to a POST of PARAMS.
                bodyObservable = SERVICE.post(URL,PARAMS);
                break;
        }
    }

    /**
     * Keeps only String values, each as a form-data part. For example, {name="a", age=3} yields
     * only name. params must not be null, because keySet is called on it directly.
     */
    public Map<String,RequestBody> generateRequestBody(HashMap<String,Object> params){
        Map<String,RequestBody> body = new HashMap<>();
        for (String key:params.keySet()) {
            Object value = params.get(key);
            if(value  == null || !(value instanceof String))
                continue;
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(value));
            body.put(key,requestBody);
        }
        return body;
    }

    public final Request get(){
        createBodyObservable(HttpMethod.GET);
        return new Request();
    }

    public final Request upload(){
        createBodyObservable(HttpMethod.UPLOAD);
        return new Request();
    }

    public final Request post(){
        createBodyObservable(HttpMethod.POST);
        return new Request();
    }

    public final Request delete(){
        createBodyObservable(HttpMethod.DELETE);
        return new Request();
    }

    public final Request put(){
        createBodyObservable(HttpMethod.PUT);
        return new Request();
    }

    public final Request download(){
        createBodyObservable(HttpMethod.DOWNLOAD);
        return new Request();
    }

    public class Request{
        public <T> void request(final ISuccess<T> success){
            // Only the first interface declared directly by the success object's class is
            // inspected. Its first type argument becomes the Gson target, as with an anonymous new
            // ISuccess<User>(){...}. Anything else gives null and the raw body.
            final Type[] GENERIC_INTERFACES = success.getClass().getGenericInterfaces();
            //获取ISuccess泛型第一个参数的Type
            final Type TYPE = GENERIC_INTERFACES.length > 0 && GENERIC_INTERFACES[0] instanceof ParameterizedType ? ((ParameterizedType) GENERIC_INTERFACES[0]).getActualTypeArguments()[0] : null;
            if(TYPE != null) {
                initObservable(bodyObservable.map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody responseBody) throws Exception {
                        final BufferedSource source = responseBody.source();
                        // Requesting Long.MAX_VALUE buffers the whole body. Reading from a clone
                        // leaves the original buffer untouched.
                        source.request(Long.MAX_VALUE);
                        final String json = source.buffer().clone().readString(Charset.forName("UTF-8"));
                        final Gson GSON = new Gson();
                        final T response = GSON.fromJson(json, TYPE);
                        return response;
                    }
                }),new BaseObserver<T>(CONTEXT.get(), ERROR, FAILURE, success, REQUEST,STATUS_VIEW));
            }else {
                // Without a resolvable type, the callback receives the ResponseBody itself.
                initObservable(bodyObservable,new BaseObserver<ResponseBody>(CONTEXT.get(), ERROR, FAILURE, success, REQUEST,STATUS_VIEW));
            }
        }

        /**
         * onRequestStart and showLoading fire synchronously on the caller's thread, before the
         * subscription.
         */
        private <T> void initObservable(Observable<T> observable,BaseObserver<T> observer){
            if(REQUEST != null)
                REQUEST.onRequestStart();

            if(STATUS_VIEW != null)
                STATUS_VIEW.showLoading();

            if(observable != null) {
                // Network work runs on io and results arrive on the main thread. onTerminateDetach
                // drops upstream and downstream references once the stream ends.
                observable = observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onTerminateDetach();
            }

            // The subscription is tied to the owner's lifecycle only when an owner is set and the
            // call is made on the main thread. Otherwise the plain subscription has no automatic
            // disposal.
            if(OWNER != null && Looper.getMainLooper() == Looper.myLooper()){
                observable.as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(OWNER))).subscribe(observer);
            }else {
                observable.subscribe(observer);
            }
        }
    }
}
