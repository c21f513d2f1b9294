/*
 * Uploads files to remote storage through QNManager, one at a time, after requesting an upload
 * token from the server for each file. addFiles queues files and posts message 0; handleMessage
 * takes the next file, uploadNextFile fetches its token, uploadToQiniu sends it, and success posts
 * 0 again while any failure posts -1. The loop ends when the queue empties, and resultCallback
 * then gets all results, or at the first failure, when the queue is cleared and the partial
 * results are returned. uploadImage is a separate one-shot path that only fetches a token and
 * hands it to uploadListener.
 */
package com.telrerel.yxg.chat.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.QiniuTokenCallback;
import com.telrerel.yxg.callback.QiniuUploadCallback;
import com.telrerel.yxg.module.bean.QiniuTokenRequest;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.utils.manager.QNManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QiniuUploadViewModel extends ViewModel implements Handler.Callback {

    /**
     * Files still to upload; handleMessage removes them from the head.
     */
    private List<File> pendingFiles = new ArrayList<>();

    private QiniuTokenCallback uploadListener;

    /**
     * One single-entry map per uploaded file, from its path to the token bean used; cleared at the
     * start of each addFiles batch.
     */
    private CopyOnWriteArrayList<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> uploadedResults = new CopyOnWriteArrayList<>();

    private QiniuUploadCallback resultCallback;

    /**
     * Built with this as the callback, so handleMessage runs on the looper of the thread that
     * constructed the view model.
     */
    private Handler mHandler = new Handler(this);

    public void setUploadListener(QiniuTokenCallback listener) {
        this.uploadListener = listener;
    }

    public void setResultCallback(QiniuUploadCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Only requests a token; the actual upload is left to uploadListener. On request failure it
     * posts 0 to the caller's handler, and null token data ends silently.
     */
    public void uploadImage(String imagePath, boolean isImage, String scene, Handler callbackHandler, Context context, LifecycleOwner lifecycleOwner) {
        QiniuTokenRequest request = new QiniuTokenRequest();
        request.setImage(isImage);
        request.setScene(scene);
        HttpRequest.builder()
                .setUrl("/api/v2/tc/integration/qiniu/uptoken")
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        callbackHandler.sendEmptyMessage(0);
                    }
                })
                .setLifecycleOwner(lifecycleOwner)
                .setBody(request).build().post()
                .execute(new SuccessCallback<QiniuTokenResponse>() {
                    @Override
                    public void success(QiniuTokenResponse result) {
                        if (result.getData() == null) {
                            return;
                        }
                        if (uploadListener != null) {
                            uploadListener.onQiniuTokenReceived(result.getData(), imagePath);
                        }
                    }
                });
    }

    /**
     * Clearing results first means a new batch never reports files from an earlier one;
     * pendingFiles is appended to, not replaced.
     */
    public void addFiles(List<File> files) {
        uploadedResults.clear();
        this.pendingFiles.addAll(files);
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Token request for one file; handleMessage passes true and "images". A failed request or null
     * token data posts -1, which stops the batch.
     */
    private void uploadNextFile(String path, boolean isImage, String scene) {
        QiniuTokenRequest request = new QiniuTokenRequest();
        request.setImage(isImage);
        request.setScene(scene);
        HttpRequest.builder()
                .setUrl("/api/v2/tc/integration/qiniu/uptoken")
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        mHandler.sendEmptyMessage(-1);
                    }
                })
                .setBody(request).build().post()
                .execute(new SuccessCallback<QiniuTokenResponse>() {
                    @Override
                    public void success(QiniuTokenResponse result) {
                        if (result.getData() == null) {
                            mHandler.sendEmptyMessage(-1);
                            return;
                        }
                        uploadToQiniu(result.getData(), path);
                    }
                });
    }

    private void uploadToQiniu(QiniuTokenResponse.QiniuTokenBean tokenBean, String path) {
        // The listener is set on the shared QNManager instance before every upload and replaces
        // any earlier one, so tokenBean here matches the file being sent.
        QNManager.getInstance().setOnResultListener(new QNManager.OnResultListener() {
            @Override
            public void succeed(String path, File file) {
                HashMap<String, QiniuTokenResponse.QiniuTokenBean> map = new HashMap<>();
                map.put(path, tokenBean);
                uploadedResults.add(map);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void failed() {
                mHandler.sendEmptyMessage(-1);
            }
        });
        // All three token fields must be non-empty; otherwise the batch stops with -1 before any
        // upload starts.
        if (StringUtils.isEmpty(tokenBean.getToken()) ||
                StringUtils.isEmpty(tokenBean.getFileKey()) ||
                StringUtils.isEmpty(tokenBean.getAccessUrl())) {
            mHandler.sendEmptyMessage(-1);
            return;
        }
        QNManager.getInstance().upLoad(path, tokenBean.getToken(), tokenBean.getFileKey(), tokenBean.getAccessUrl(), null);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message 0 means advance to the next file; any other value means abort.
        switch (message.what) {
            case 0:
                // 上传下一张
                if (StringUtils.isEmpty(pendingFiles)) {
                    // 全部上传完成，返回结果
                    resultCallback.getQiniuUploadResult(uploadedResults);
                    return true;
                }
                // Takes the head of the queue. With A and B queued, the first 0 uploads A, A's
                // success posts 0 and B follows, and the third 0 finds the queue empty and
                // delivers both results.
                File imageFile = pendingFiles.get(0);
                pendingFiles.remove(imageFile);
                uploadNextFile(imageFile.getPath(), true, "images");
                break;
            default:
                // 上传失败，返回已上传的部分
                pendingFiles.clear();
                resultCallback.uploadPartFailedResult(uploadedResults);
                break;
        }
        return false;
    }
}
