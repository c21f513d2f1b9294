/*
 * Uploads a local file to the upload host as a multipart form carrying the token and key. Results
 * reach one shared listener on the main thread. upLoad builds the client if needed, enqueues the
 * request, and then calls either succeed with the caller's accessUrl or failed. The response body
 * is never read, so the reported address is exactly the one passed in. Only one listener is held:
 * setOnResultListener replaces the earlier one, and removeResultListener silences results still in
 * flight.
 */
package com.telrerel.yxg.utils.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 七牛上传：用服务器发的上传凭证（token）和文件名（key）把文件以表单方式传到七牛，
 * 成功后把服务器给的访问地址（accessUrl）交给监听者。结果在主线程回调。
 */
public class QNManager {

    /**
     * 七牛表单上传的地址
     */
    public static String uploadHost = "https://upload.qiniup.com";

    public interface OnResultListener {
        /**
         * @param url  上传后文件的访问地址
         * @param file 上传的文件
         */
        void succeed(String url, File file);

        void failed();
    }

    private static final QNManager INSTANCE = new QNManager();

    /**
     * Every result is posted through this handler, so listener calls always run on the main thread
     * whatever thread OkHttp answers on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private OnResultListener listener;

    public static QNManager getInstance() {
        return INSTANCE;
    }

    private QNManager() {
    }

    /**
     * App 启动时创建上传用的连接。
     */
    public void initQN() {
        // The client is built once; upLoad calls this itself, so an upload works without an
        // earlier init.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void removeResultListener() {
        this.listener = null;
    }

    public void upLoad(String path, String token, String key, String accessUrl, Context context) {
        initQN();
        final File file = new File(path);
        // A missing file fails at once, still through the main-thread post.
        if (!file.exists()) {
            notifyFailed();
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(uploadHost).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // Only the status code matters, so the response is closed straight away to release
                // the connection.
                response.close();
                if (!ok) {
                    notifyFailed();
                    return;
                }
                mainHandler.post(() -> {
                    // The listener is read when the post runs, so a listener removed in the
                    // meantime gets nothing.
                    if (listener != null) {
                        listener.succeed(accessUrl, file);
                    }
                });
            }
        });
    }

    private void notifyFailed() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.failed();
            }
        });
    }
}
