/*
 * Turns a failed request's Throwable into user feedback: a centered toast and, when a status view
 * is given, the matching status screen. Both handleError entry points delegate to the
 * three-argument setThrowable. It checks connectivity first and then branches on the exception
 * type; API errors go to the optional IError callback instead of a toast when one is supplied.
 */
package com.telrerel.yxg.network.net.error;

import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.ErrorHandler;
import com.google.gson.JsonSyntaxException;
import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_network.callback.IError;
import com.telrerel.lib_network.callback.INetError;
import com.telrerel.lib_network.client.IStatusView;
import com.telrerel.lib_network.error.ApiException;
import com.telrerel.yxg.config.UserManager;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class HttpErrorHandle implements INetError, ErrorHandler {
    @Override
    public void setThrowable(Throwable e, IStatusView iStatusView) {
        setThrowable(e, null, iStatusView);
    }


    @Override
    public void setThrowable(Throwable e, IError iError, IStatusView iStatusView) {
        ZyLogger.e("RxObserver", "出现异常:" + e.getMessage());
        // Connectivity is checked before the type, so while offline any exception shows the
        // no-network view and toast.
        if (!NetworkUtils.isConnected()) {
            if (iStatusView != null) {
                iStatusView.showNoNet();
            }
            showToast("没有网络");
            return;
        }
        if (e instanceof TimeoutException) {
            showToast("网络请求超时");
            if (iStatusView != null) {
                iStatusView.showRequestOverTime();
            }
        } else if (e instanceof JsonSyntaxException) {
            showToast("数据解析异常");
            if (iStatusView != null) {
                iStatusView.showNetDataError();
            }
        } else if (e instanceof UnknownHostException) {
            showToast("域名解析异常");
            if (iStatusView != null) {
                iStatusView.showNetDataError();
            }
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            showToast("请求异常");
            if (iStatusView != null) {
                iStatusView.showNetError();
            }
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;

            // 101010 is the code SameRequestFilterInterceptor throws for a duplicate request, so
            // it is dropped silently and the view is reset to success.
            if (exception.getErrorCode() == 101010) {
                if (iStatusView != null) {
                    iStatusView.showSuccess();
                }
                return;
            }

            // For code 100003 no error is shown; the user is logged out and a new login is started
            // with the application context.
            if (exception.getErrorCode() == 100003) {
                if (iStatusView != null) {
                    iStatusView.showSuccess();
                }
                UserManager.get().logout();
                UserManager.get().login(AppGlobals.getApplication());
                return;
            }

            // Example: ApiException(500, "x") with a callback calls onError(500, "x") and shows no
            // toast, while without one "x" is toasted; the API-error view follows in both cases.
            if (iError != null) {
                iError.onError(exception.getErrorCode(), exception.getMessage());
            } else {
                showToast(exception.getMessage());
            }
            if (iStatusView != null) {
                iStatusView.showApiExceptionView();
            }
        } else {
            // Unlike the other branches, this one uses ToastUtil.showToast rather than the
            // centered long toast.
            ToastUtil.showToast("请求超时");
            if (iStatusView != null) {
                iStatusView.showNetError();
            }
        }
    }

    @Override
    public void handleError(Throwable e, ErrorCallback errorCallback, ViewStateCallback viewCallback) {
        // The method reference adapts ErrorCallback to IError, so the callback only receives codes
        // and messages from ApiExceptions.
        setThrowable(e, errorCallback::onError, viewCallback);
    }

    @Override
    public void handleError(Throwable e, ViewStateCallback viewCallback) {
        setThrowable(e, viewCallback);
    }

    private void showToast(String message) {
        ToastUtil.showCenterLongToast(message);
    }
}
