/*
 * Loads the current user's notice list and reports the outcome to a NoticeCallback instead of
 * through LiveData. Transport failures and server errors both go to getNoticeFailure, the first
 * with the exception's message and the second with the server's message. A successful response
 * goes to getNoticeList.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.NoticeCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.NoticeListBean;
import com.telrerel.yxg.user.UserConfig;

import java.util.List;

public class NoticePresenter {
    /**
     * Nullable; every callback checks it, so a presenter built with null just performs the
     * request.
     */
    private NoticeCallback listener;

    public NoticePresenter(NoticeCallback listener) {
        this.listener = listener;
    }

    public void loadNotices(LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .url("/api/v2/uc/notice/list")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (listener != null) {
                            // Throwable.getMessage() can return null, so the callback must accept
                            // a null text.
                            listener.getNoticeFailure(t.getMessage());
                        }
                    }
                })
                .setErrorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.getNoticeFailure(message);
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<List<NoticeListBean>>) result);
                    }

                    public void handleResult(Result<List<NoticeListBean>> result) {
                        // The result code is not checked here; whatever data arrives, null
                        // included, is passed on.
                        if (listener != null) {
                            listener.getNoticeList(result.getData());
                        }
                    }
                });
    }
}
