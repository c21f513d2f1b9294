/*
 * Holds one configured request. A verb method such as get or post resolves the final URL, drops
 * null parameters and picks an ApiService call that yields an Observable of the raw response body.
 * The returned RequestSubscriber subscribes that Observable: it derives the response type from the
 * callback, parses the body with Gson when a type is found, runs the work on the IO scheduler and
 * delivers results through ResponseObserver. A verb method must run before subscribing, since the
 * Observable is only built there. execute overwrites url and params in place.
 */
package com.telrerel.lib_network.api;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import com.telrerel.lib_network.HttpMethod;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.LoadingListener;
import com.telrerel.lib_network.callback.RequestHook;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.callback.UrlConverter;
import com.telrerel.lib_network.config.ConfigKey;
import com.telrerel.lib_network.config.ConfigManager;
import com.telrerel.lib_network.util.GsonUtil;

/**
 * @Description:  HttpRequest类用于构建各种HTTP请求，
 *                包括GET、POST、PUT、DELETE等
 */
public class HttpRequest {


    /**
     * Not final because execute replaces it with the converted URL and then with the path
     * parameters filled in.
     */
    private  String url;
    private final ErrorCallback errorCallback;
    private final FailureCallback failureCallback;
    private final LoadingListener loadingListener;
    private final File file;
    /**
     * Not final because postJson may fill it from params.
     */
    private RequestBody body;
    private final boolean autoLoading;
    private final LifecycleOwner lifecycleOwner;
    private final Gson gson;
    /**
     * Weak so a pending request does not keep an activity alive; get() may return null once it has
     * been collected.
     */
    private WeakReference<Context> contextRef;
    private final ViewStateCallback loadingView;
    private final RequestHook requestHook;

    /**
     * Passed to ApiServiceProvider.getService to choose the service instance.
     */
    private boolean useRetrofit;
    /**
     * Built by execute; it stays null when execute returns early, which subscribe2 checks.
     */
    private Observable<ResponseBody> observable = null;
    /**
     * true delivers results on the Android main thread; false keeps them on the IO scheduler.
     */
    private final boolean observeOnMain;
    private final HashMap<String, Object> pathParams;
    /**
     * Replaced by a copy without null values when execute finds any.
     */
    private HashMap<String, Object> params;
    private HashMap<String, String> headers;



    public HttpRequest(String url, ErrorCallback errorCallback,
                       FailureCallback failureCallback,
                       LoadingListener loadingListener,
                       HashMap<String, Object> params,
                       HashMap<String, Object> pathParams,
                       File file,
                       RequestBody postBody, Context context,
                       boolean autoLoading,
                       ViewStateCallback loadingView,
                       LifecycleOwner lifecycleOwner, Gson gson,
                       RequestHook requestHook,
                       HashMap<String, String> headers,
                       boolean observeOnMain,
                       boolean useRetrofit) {


        this.url = url;
        this.errorCallback = errorCallback;
        this.failureCallback = failureCallback;//请求失败回调
        this.loadingListener = loadingListener;
        this.params = params;
        this.pathParams = pathParams;
        this.file = file;
        this.body = postBody;
        this.contextRef = new WeakReference<>(context);
        this.autoLoading = autoLoading;
        this.loadingView = loadingView;
        this.lifecycleOwner = lifecycleOwner;
        this.gson = gson;
        this.requestHook = requestHook;
        this.headers = headers;
        this.observeOnMain = observeOnMain;
        this.useRetrofit = useRetrofit;
    }


    /**
     * Entry point: configure the builder, then call build to get an instance.
     */
    public static HttpRequestBuilder builder(){
        return new HttpRequestBuilder();
    }


    /**
     * Builds the observable for the given method; subscribing happens later, in RequestSubscriber.
     */
    private void execute(HttpMethod method) {
        ApiService apiService = ApiServiceProvider.getService(useRetrofit);
        // An optional global UrlConverter rewrites the URL; an empty result keeps the original.
        if(ConfigManager.get(ConfigKey.NET_URL_CONVERTER) != null){
            UrlConverter urlConverter = (UrlConverter) ConfigManager.get(ConfigKey.NET_URL_CONVERTER);
            String newUrl = urlConverter.convert(url);
            if(!TextUtils.isEmpty(newUrl)) url = newUrl;
        }



        if(pathParams != null && pathParams.size() > 0){
            for (Map.Entry<String, Object> entry : pathParams.entrySet()) {
                // Placeholders are written in braces: with url "user/{id}" and path param id=7,
                // the URL becomes "user/7". Keys with no placeholder are ignored.
                String key = "{"+entry.getKey()+"}";
                if(url.contains(key)){
                    url = url.replace(key, String.valueOf(entry.getValue()));
                }
            }
        }
        // Null values are stripped. A copy is made only when at least one null is present;
        // otherwise the builder's map is used as is.
        if(params != null && params.size() > 0){
            boolean repeat = false;
            HashMap<String, Object> paramsCopy = new HashMap<String, Object>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object obj = entry.getValue();
                if(obj == null){
                    repeat = true;
                }else{
                    paramsCopy.put(entry.getKey(), obj);
                }
            }
            if(repeat){
                params = paramsCopy;
            }
        }

        switch (method){
            case GET:
                observable = apiService.getWithQuery(headers,url,params);
                break;
            case POST:
                // POST sends form fields from params unless a body was set; a file switches to a
                // file upload.
                if (file == null) {
                    if(body == null){
                        observable = apiService.postForm(headers,url,params);
                    }else{
                        observable = apiService.postBody(headers,url,body);
                    }
                }else{
                    // A file upload needs a Content-Type header, normally added by setFile.
                    // Without it, a toast is shown, observable stays null and subscribe2 does
                    // nothing.
                    if(headers.get("Content-Type") == null || "".equals(headers.get("Content-Type"))){
                        Toast.makeText(contextRef.get(),"Content-Type 为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String contentType = headers.get("Content-Type");
                    // application/octet-stream sends the raw file as the whole body. Any other
                    // type sends the file as a multipart part named "file", next to the String
                    // params.
                    if("application/octet-stream".equals(contentType)){
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse(contentType), file);
                        observable = apiService.postBody(headers,url,requestFile );
                    }else{
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse(contentType), file);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        observable = apiService.postMultipart(headers,url,toRequestBodyMap(params), body);
                    }
                }
                break;
            case PUT:
                // PUT follows the same rules as POST, using the put service calls.
                if (file == null) {
                    if(body == null){
                        observable = apiService.putForm(headers,url,params);
                    }else{
                        observable = apiService.putBody(headers,url,body);
                    }
                }else{
                    if(headers.get("Content-Type") == null || "".equals(headers.get("Content-Type"))){
                        Toast.makeText(contextRef.get(),"Content-Type 为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String contentType = headers.get("Content-Type");
                    if("application/octet-stream".equals(contentType)){
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse(contentType), file);
                        observable = apiService.putBody(headers,url,requestFile );
                    }else{
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse(contentType), file);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        observable = apiService.putMultipart(headers,url,toRequestBodyMap(params), body);
                    }
                }
                break;
            case DELETE:
                observable = apiService.delete(headers,url,params);
                break;
            // Multipart upload with the file in a part named "image" and the String params as text
            // parts; the part is null when no file is set.
            case UPLOAD:
                // create RequestBody instance from file
                MultipartBody.Part body = file == null ? null : MultipartBody.Part.createFormData("image", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));

                observable = apiService.postMultipart(headers,url,toRequestBodyMap(params), body);
                break;
            case DOWNLOAD:
                // DOWNLOAD is a plain GET with headers only; params are not sent.
                observable = apiService.get(headers,url);
                break;
            default:
                observable = apiService.postForm(headers,url,params);
                break;
        }

    }
    /**
     * Only String values become multipart text parts: param("page", 2) is left out, while
     * param("page", "2") is sent.
     */
    public Map<String, RequestBody> toRequestBodyMap(HashMap<String, Object> maps){
        Map<String, RequestBody> requestMap = new HashMap<>();
        for (String key:maps.keySet()){
            Object value = maps.get(key);
            if(value != null){
                if(value instanceof String){
                    requestMap.put(key,
                            RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(value)));
                }
            }
        }
        return requestMap;
    }

    /**
     * Each verb method builds the observable first, then returns a subscriber bound to this
     * request.
     */
    public final RequestSubscriber get() {
        execute(HttpMethod.GET);
        return new RequestSubscriber();
    }

    public final RequestSubscriber upload() {
        execute(HttpMethod.UPLOAD);
        return new RequestSubscriber();
    }


    public final RequestSubscriber post() {
        execute(HttpMethod.POST);
        return new RequestSubscriber();
    }

    public final RequestSubscriber delete() {

        execute(HttpMethod.DELETE);
        return new RequestSubscriber();
    }

    /**
     * POST with params sent as a JSON body instead of a form (a body set on the builder wins).
     */
    public final RequestSubscriber postJson() {
        // Params are serialized with the shared GsonUtil instance, not this request's gson. When a
        // file is set, no JSON body is made and post takes the file path.
        if (body == null && file == null) {
            body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.getGson().toJson(params));
        }
        return post();
    }

    public final RequestSubscriber put() {
        execute(HttpMethod.PUT);
        return new RequestSubscriber();
    }

    /**
     * Inner class, so it reads the enclosing request's observable, callbacks and thread choice.
     */
    public class RequestSubscriber {
        /**
         * The response type comes from the first interface the callback class declares, so it
         * needs a form like new SuccessCallback<User>(){}, or a raw callback that passes its result
         * to one typed handler method (see handlerType). A lambda has neither and receives the raw
         * ResponseBody.
         */
        public <T> void subscribe2(SuccessCallback<T> callback) {
            // no request was built (e.g. file upload without Content-Type)
            if (observable == null) {
                return;
            }
            // Only a callback class that directly implements SuccessCallback<X> yields X here. A
            // class that extends another callback class reports no interfaces of its own and falls
            // back to handlerType.
            final Type[] genericInterfaces = callback.getClass().getGenericInterfaces();
            final Type genericType = genericInterfaces.length > 0 ? genericInterfaces[0] : null;
            Type rootType = null;
            if (genericType instanceof ParameterizedType) {
                // For new SuccessCallback<List<User>>(){} this is List<User>, so Gson keeps the
                // element type.
                rootType = ((ParameterizedType) genericType)
                        .getActualTypeArguments()[0];
            } else {
                rootType = handlerType(callback);
            }
            if (rootType != null) {
                final Type finalRootType = rootType;
                bindAndSubscribe(
                        observable
                                .map(new Function<ResponseBody, T>() {
                                    @Override
                                    public T apply(ResponseBody responseBody) throws Exception {
                                        BufferedSource source = responseBody.source();
                                        // The whole body is buffered, then read from a clone,
                                        // which leaves the buffer itself unread.
                                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                                        Buffer buffer = source.buffer();
                                        // The response's charset header is not consulted; the body
                                        // is always decoded as UTF-8.
                                        Charset charset = Charset.forName("UTF-8");
                                        String str = buffer.clone().readString(charset);
                                        // Uses the request's gson, which is either set on the
                                        // builder or defaults to GsonUtil's instance.
                                        return gson.fromJson(str,finalRootType);
                                    }
                                }),
                        new ResponseObserver<T>(contextRef.get(), errorCallback, failureCallback, callback, loadingListener, loadingView, requestHook)
                );
            } else {
                // With no type found, the callback receives the unparsed ResponseBody.
                bindAndSubscribe(
                        observable,
                        new ResponseObserver<ResponseBody>(contextRef.get(), errorCallback, failureCallback, callback, loadingListener, loadingView, requestHook));
            }

        }

        /**
         * execute, enqueue, success and request are other names for subscribe2, and each one
         * starts the request.
         */
        public <T> void execute(SuccessCallback<T> callback) {
            subscribe2(callback);
        }

        public <T> void enqueue(SuccessCallback<T> callback) {
            subscribe2(callback);
        }

        public <T> void success(SuccessCallback<T> callback) {
            subscribe2(callback);
        }

        public <T> void request(SuccessCallback<T> callback) {
            subscribe2(callback);
        }

        /**
         * A callback written without a type argument hands its result to a typed one-argument
         * method of its own, e.g. success(Object) calls handleResult(Result<User>). That
         * parameter's type is then the response type; without such a method it stays null.
         */
        private Type handlerType(Object callback) {
            Type type = null;
            for (Method method : callback.getClass().getDeclaredMethods()) {
                // Synthetic bridge methods and success itself are skipped, leaving the
                // one-argument helpers the callback declares.
                if (!method.isSynthetic() && !"success".equals(method.getName())
                        && method.getParameterTypes().length == 1) {
                    // A second matching method makes the type ambiguous, so null is returned and
                    // the raw body is delivered.
                    if (type != null) return null;
                    type = method.getGenericParameterTypes()[0];
                }
            }
            return type;
        }

        private <T> void bindAndSubscribe(Observable<T> observable, ResponseObserver<T> responseObserver) {
            // Loading indicators and the start hook fire before subscribing, on the calling
            // thread.
            if (loadingListener != null) {
                loadingListener.showLoading();
            }
            if(requestHook != null){
                requestHook.onStart(contextRef.get());
            }
            if(loadingView != null){
                loadingView.showLoading();
            }
            if (observable != null) {
                // The request always runs on IO; only the delivery thread depends on
                // observeOnMain. onTerminateDetach drops references to the observer after
                // termination or disposal.
                if(observeOnMain){
                    observable = observable.subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onTerminateDetach();
                }else{
                    observable = observable.subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .onTerminateDetach();
                }

            }
            // AutoDispose is applied only on the main thread, where the lifecycle state can be
            // read. Subscribing in onCreate disposes on onDestroy, and subscribing in onResume
            // disposes on onPause. Any other call is not tied to a lifecycle.
            if (lifecycleOwner != null
                    && Looper.getMainLooper() == Looper.myLooper()) {
                observable.as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                        .subscribe(responseObserver);
            } else {
                observable.subscribe(responseObserver);
            }
        }

    }
}
