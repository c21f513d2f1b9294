/*
 * Passes the results of an RxJava request to optional callbacks and a status view. On success, the
 * status view switches to its success state right away. The success callback and the request-end
 * callback are then posted to the main thread 100 ms later. On error, the throwable first goes to
 * the INetError handler registered in NetworkLib, if there is one, and then the failure and
 * request-end callbacks run. onSubscribe and onComplete do nothing.
 */
package com.telrerel.lib_network.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telrerel.lib_network.callback.IError;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.INetError;
import com.telrerel.lib_network.callback.IRequest;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.config.NetworkConfigType;
import com.telrerel.lib_network.config.NetworkLib;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * @description : 数据映射类,获取服务器的数据并添加回调函数
 */
public class BaseObserver<T> implements Observer<T> {
    /**
     * A static handler bound to the main looper, so the posted callbacks run on the main thread
     * whichever thread delivers onNext.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so a pending request does not keep an Activity or other Context alive.
     */
    private WeakReference<Context> context;
    private final IError ERROR;
    private final IFailure FAILURE;
    private final ISuccess SUCCESS;
    private final IRequest REQUEST;
    private final IStatusView STATUS_VIEW;
    private INetError REQUEST_ERROR;

    public BaseObserver(Context context, IError error, IFailure failure, ISuccess success, IRequest request, IStatusView statusView) {
        this.context = new WeakReference<Context>(context);
        this.ERROR = error;
        this.FAILURE = failure;
        this.SUCCESS = success;
        this.REQUEST = request;
        this.STATUS_VIEW = statusView;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final T t) {
        if(STATUS_VIEW != null)
            STATUS_VIEW.showSuccess();
        // Because of this delay, success and onRequestEnd run 100 ms after showSuccess, not
        // together with it.
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(SUCCESS != null)
                    SUCCESS.success(t);
                if(REQUEST != null)
                    REQUEST.onRequestEnd();
            }
        },100);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if(context == null) return;
        if(NetworkLib.getConfiguration(NetworkConfigType.NET_ERROR_HADNLE) != null){
            // When an IError is supplied, the handler gets it so it can report codes and messages.
            // Otherwise only the status view is passed on.
            REQUEST_ERROR = NetworkLib.getConfiguration(NetworkConfigType.NET_ERROR_HADNLE);
            if(ERROR != null){
                REQUEST_ERROR.setThrowable(e,ERROR,STATUS_VIEW);
            }else {
                REQUEST_ERROR.setThrowable(e,STATUS_VIEW);
            }
        }

        // These run even when a global handler has already dealt with the error.
        if(FAILURE != null)
            FAILURE.onFailure();
        if(REQUEST != null)
            REQUEST.onRequestEnd();
    }

    @Override
    public void onComplete() {

    }
}
