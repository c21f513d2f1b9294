/*
 * Fetches temporary upload credentials through StsFetcher for a web-page upload request. It caches
 * them in AppConfigStore and passes them to the caller's listener, which gets the StsBean on
 * success or null on failure.
 */
package com.telrerel.yxg.utils;

import com.telrerel.yxg.callback.StsCallback;
import com.telrerel.yxg.module.bean.OSSNoticeBean;
import com.telrerel.yxg.module.bean.StsBean;
import com.telrerel.yxg.sts.StsFetcher;
import com.telrerel.yxg.user.AppConfigStore;

/**
 * H5 通知上传日志时取阿里云日志服务的临时凭证（STS），存起来并交回页面。
 */
public class OssUploadUtils {

    public interface CallBackListener {
        void onResponse(Object obj);
    }

    public static void getAliSignUrl(OSSNoticeBean bean, CallBackListener listener) {
        new StsFetcher().fetchSts(new StsCallback() {
            @Override
            public void onSuccess(StsBean stsBean) {
                // The credentials are cached before the listener runs, so code triggered by the
                // callback already sees the new values.
                AppConfigStore.setStsInfo(stsBean);
                listener.onResponse(stsBean);
            }

            @Override
            public void onFailure(String msg) {
                listener.onResponse(null);
            }
        });
    }
}
