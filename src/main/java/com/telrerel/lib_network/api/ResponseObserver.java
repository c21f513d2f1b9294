/*
 * Delivers one request's outcome to the caller's callbacks. A result updates the view state and
 * calls the request hook at once, then posts the success callback and hideLoading to the main
 * thread 100 ms later. An error goes to the globally configured ErrorHandler, and also to the
 * failure callback when it is not an ApiException, then hides loading. Subscription and completion
 * events are ignored.
 */
package com.telrerel.lib_network.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.ErrorHandler;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.LoadingListener;
import com.telrerel.lib_network.callback.RequestHook;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.config.ConfigKey;
import com.telrerel.lib_network.config.ConfigManager;
import com.telrerel.lib_network.error.ApiException;

/**
 * @Description:  ResponseObserver类实现了Observer接口，
 *                用于处理网络请求的响应成功、错误、完成事件
 */
public class ResponseObserver<T> implements Observer<T> {
    private WeakReference<Context> contextRef;
    private final ErrorCallback errorCallback;
    /**
     * Raw type: it receives either the parsed value or the ResponseBody, depending on what
     * HttpRequest subscribed.
     */
    private final SuccessCallback callback;
    private final FailureCallback failureCallback;
    private final LoadingListener loadingListener;
    private final ViewStateCallback viewCallback;
    private ErrorHandler errorHandler;
    private RequestHook requestHook;

    /**
     * Shared by all instances; posting through it puts the success callback on the main thread
     * even when results are observed on IO.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public ResponseObserver(Context context,
                            ErrorCallback errorCallback,
                            FailureCallback failureCallback,
                            SuccessCallback callback,
                            LoadingListener loadingListener,
                            ViewStateCallback viewCallback,
                            RequestHook requestHook) {
        this.contextRef = new WeakReference<>(context);
        this.errorCallback = errorCallback;
        this.failureCallback = failureCallback;
        this.callback = callback;
        this.loadingListener = loadingListener;
        this.viewCallback = viewCallback;
        this.requestHook = requestHook;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(final T result) {
        if (viewCallback != null) viewCallback.showSuccess();
        if(requestHook != null){
            // The Context form of onStart is called when the request starts; this no-argument form
            // is called on each result.
            requestHook.onStart();
        }
        // The delay applies even when the result already arrived on the main thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.success(result);
                }
                if (loadingListener != null) {
                    loadingListener.hideLoading();
                }
            }
        }, 100);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (contextRef == null) return;
        // Without a configured ErrorHandler, only the failure callback and hideLoading run.
        if (ConfigManager.get(ConfigKey.NET_ERROR_HADNLE) != null) {
            errorHandler = (ErrorHandler) ConfigManager.get(ConfigKey.NET_ERROR_HADNLE);
            if (errorCallback != null) {
                errorHandler.handleError(e, errorCallback, viewCallback);
            } else {
                errorHandler.handleError(e, viewCallback);
            }
        }
        // ApiException errors are left to the error handler; any other Throwable also reaches
        // failureCallback.
        if (failureCallback != null && !(e instanceof ApiException)) {
            failureCallback.onFailure(e);
        }
        if (loadingListener != null) {
            loadingListener.hideLoading();
        }
    }

    @Override
    public void onComplete() {

    }
}
