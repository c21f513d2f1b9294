/*
 * Gets upload tokens from the server and uploads image files one at a time through QNManager.
 * getAllImageQiniuUrlToken queues the files and posts CONTINUE_UPLOAD to a Handler whose callback
 * is this class. Each step takes the head of the queue, requests a token and uploads the file. On
 * success it stores the key and token bean in resultList and posts CONTINUE_UPLOAD again. An empty
 * queue reports resultList as complete, while any failure posts -1, which reports the partial list
 * instead. getQiniuChatToken is a separate single request whose token goes to the chat listener.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnQiniuChatTokenListener;
import com.telrerel.yxg.listener.OnQiniuUploadResultListener;
import com.telrerel.yxg.module.bean.QiniuTokenRequest;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.utils.manager.QNManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 七牛
 *
 */
public class QiNiuModel extends ViewModel implements Handler.Callback {

    /**
     * This is the only message code that continues the queue; any other what value, such as -1,
     * ends the batch as a failure.
     */
    public static final int CONTINUE_UPLOAD = 0;
    public static final String scene = "uicon";
    public static final String images = "images";
    private OnQiniuChatTokenListener chatListener;
    /**
     * Built with the constructor that takes no Looper, so the Handler binds to the Looper of the
     * thread that creates this model. Every queue step therefore runs on that thread in message
     * order.
     */
    private Handler handler;
    /**
     * Holds the files still waiting; the head is removed just before its token is requested.
     */
    private List<File> uploadList;
    private OnQiniuUploadResultListener onQiniuUploadResultListener;
    /**
     * Holds one single-entry map per uploaded file, keyed by the key that the upload returned, in
     * upload order.
     */
    private CopyOnWriteArrayList<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> resultList;

    {
        uploadList = new ArrayList<>();
        resultList = new CopyOnWriteArrayList<>();
        handler = new Handler(this);
    }

    public void setChatListener(OnQiniuChatTokenListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setOnQiniuUploadResultListener(OnQiniuUploadResultListener onQiniuUploadResultListener) {
        this.onQiniuUploadResultListener = onQiniuUploadResultListener;
    }

    /**
     * 弹幕图片获取上传 token
     *
     * @param path    图片路径
     * @param image   是否是图片
     * @param handler handler
     * @param owner   用来监听生命周期的对象
     */
    public void getQiniuChatToken(String path, boolean image, String scene, Handler handler, Context context, LifecycleOwner owner) {
        // Here the image flag and scene come from the caller, unlike the batch path, which always
        // sends true and "images".
        QiniuTokenRequest requestBean = new QiniuTokenRequest();
        requestBean.setImage(image);
        requestBean.setScene(scene);
        HttpClient.Builder()
                .url("/api/v2/tc/integration/qiniu/uptoken")
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure posts CONTINUE_UPLOAD to the handler passed in, not to the
                        // field, because the parameter shadows the field.
                        handler.sendEmptyMessage(CONTINUE_UPLOAD);
                    }
                })
                .setLifecycleOwner(owner)
                .requestBody(requestBean)
                .build()
                .post()
                .request(new ISuccess<QiniuTokenResponse>() {
                    @Override
                    public void success(QiniuTokenResponse response) {
                        // A success without data is dropped, and the chat listener is not called.
                        if (response.getData() == null) {
                            return;
                        }
                        if (chatListener != null) {
                            // The listener gets the token bean together with the path it was
                            // requested for.
                            chatListener.getQiniuChatTokenResult(response.getData(), path);
                        }
                    }
                });
    }

    /**
     * 获取全部图片的七牛Token
     *
     * @param fileUrl 图片路径
     */
    public void getAllImageQiniuUrlToken(List<File> fileUrl) {
        // Only the results are cleared. The files are appended, so any file already queued stays
        // ahead of the new ones.
        resultList.clear();
        uploadList.addAll(fileUrl);
        // Posting the message, rather than calling handleMessage directly, runs the first step on
        // the handler's thread.
        handler.sendEmptyMessage(CONTINUE_UPLOAD);
    }

    /**
     * @param imgPath    本地图片路径
     * @param isOfficial 是否是图片
     * @param scene      更换头像业务场景：uicon 聊天、评论业务场景：images
     */
    private void getSingleTokenAndUploadImg(final String imgPath, boolean isOfficial, String scene) {
        // Token request for a single file. Failure posts -1, which ends the batch through
        // uploadPartFailedResult. A success without data ends the batch the same way.
        QiniuTokenRequest requestBean = new QiniuTokenRequest();
        requestBean.setImage(isOfficial);
        requestBean.setScene(scene);
        HttpClient.Builder()
                .url("/api/v2/tc/integration/qiniu/uptoken")
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        handler.sendEmptyMessage(-1);
                    }
                }).requestBody(requestBean)
                .build()
                .post()
                .request(new ISuccess<QiniuTokenResponse>() {
                    @Override
                    public void success(QiniuTokenResponse response) {
                        QiniuTokenResponse.QiniuTokenBean data = response.getData();
                        if (data == null) { handler.sendEmptyMessage(-1); return; }
                        upLoadImg(data, imgPath);
                    }
                });
    }

    /**
     * 上传图片到七牛
     *
     * @param qiniuToken 七牛对象信息
     * @param path       图片路径
     */
    private void upLoadImg(QiniuTokenResponse.QiniuTokenBean qiniuToken, String path) {
        // QNManager is a shared instance, so its result listener is replaced for every file. It is
        // set before upLoad so that this file's result comes back here.
        QNManager.getInstance().setOnResultListener(new QNManager.OnResultListener() {
            @Override
            public void succeed(String key, File file) {
                HashMap<String, QiniuTokenResponse.QiniuTokenBean> imageURLHashMap = new HashMap<>();
                imageURLHashMap.put(key, qiniuToken);
                resultList.add(imageURLHashMap);
                // Posting CONTINUE_UPLOAD here is what moves the queue on to the next file. For
                // example, with A, B and C queued, A succeeds and adds one map, then B's token
                // fails and posts -1. C is then dropped, and uploadPartFailedResult receives a
                // list holding only A.
                handler.sendEmptyMessage(CONTINUE_UPLOAD);
            }

            @Override
            public void failed() {
                handler.sendEmptyMessage(-1);
            }
        });
        // A token bean missing its token, file key or access URL ends the batch before any upload
        // starts.
        if (ObjectUtils.isEmpty(qiniuToken.getToken())) { handler.sendEmptyMessage(-1); return; }
        if (ObjectUtils.isEmpty(qiniuToken.getFileKey())) { handler.sendEmptyMessage(-1); return; }
        if (ObjectUtils.isEmpty(qiniuToken.getAccessUrl())) { handler.sendEmptyMessage(-1); return; }

        QNManager.getInstance().upLoad(path, qiniuToken.getToken(), qiniuToken.getFileKey(), qiniuToken.getAccessUrl(), null);
    }

    // 逐个上传队列中的图片，全部完成或出错时回调结果
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == CONTINUE_UPLOAD) {
            // An empty queue means every file queued since the last clear went through, so the
            // full resultList is reported as complete.
            if (ObjectUtils.isEmpty(uploadList)) {
                onQiniuUploadResultListener.getQiniuUploadResult(resultList);
                return true;
            }
            File file = uploadList.get(0);
            // remove(file) drops the first equal element, which is the head just read.
            uploadList.remove(file);
            // Batch files are always requested with the image flag true and the "images" scene.
            getSingleTokenAndUploadImg(file.getPath(), true, images);
        } else {
            // The failed batch's files still queued are dropped, so the next batch uploads only its own.
            uploadList.clear();
            onQiniuUploadResultListener.uploadPartFailedResult(resultList);
        }
        // For a Handler built with this callback, returning false lets the Handler's own
        // handleMessage run as well, and in a plain Handler that method does nothing.
        return false;
    }
}
