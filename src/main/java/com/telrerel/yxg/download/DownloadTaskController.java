/*
 * Sends download-task operations to one POST endpoint and reports the returned task to a
 * DownloadTaskCallback fixed at construction. operateFiles sends the full request with the file
 * count and URLs, binds the call to the caller's lifecycle, and reports through getTask.
 * operateTask sends only the task ID and operation code, with no lifecycle binding, and reports
 * through updateTask. Only responses whose code is 0 reach the listener.
 */
package com.telrerel.yxg.download;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.DownloadTaskCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.DownLoadTaskBean;
import com.telrerel.yxg.module.form.DownLoadRequest;

/**
 * ClassName: DownloadTaskController
 * Function:  下载任务
 */
public class DownloadTaskController {

    /**
     * Final but may be null; each handler checks it before calling.
     */
    private final DownloadTaskCallback listener;

    public DownloadTaskController(DownloadTaskCallback listener) {
        this.listener = listener;
    }

    /**
     * 提交下载任务操作，成功后回调 getTask
     * @param context Context对象（需实现LifecycleOwner，如activity或者fragment）
     * @param fileNums 文件数量
     * @param fileUrls 文件链接
     * @param opCode 执行操作的编码
     * @param taskId 任务ID
     */
    public void operateFiles(Context context, int fileNums, String[] fileUrls, int opCode, String taskId) {

        DownLoadRequest downLoadRequest = new DownLoadRequest();
        downLoadRequest.setFileNums(fileNums);
        downLoadRequest.setFileUrls(fileUrls);
        downLoadRequest.setOpCode(opCode);
        downLoadRequest.setTaskId(taskId);

        HttpRequest.builder()
                .url("/api/v2/uc/downloadTask/operate")
                .lifecycle((LifecycleOwner) context)
                .body(downLoadRequest)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<DownLoadTaskBean> result) {
                        // A code of 0 counts as success; any other code is dropped without a
                        // callback.
                        if (result.getCode() == 0 && listener != null) {
                            listener.getTask(result.getData());
                        }
                    }
                });
    }

    /**
     * 更新下载任务，成功后回调 updateTask
     * @param taskId 任务ID
     * @param opCode 执行操作的编码
     */
    public void operateTask(String taskId, int opCode) {

        // fileNums and fileUrls are not set, so this body carries only opCode and taskId.
        DownLoadRequest downLoadRequest = new DownLoadRequest();
        downLoadRequest.setOpCode(opCode);
        downLoadRequest.setTaskId(taskId);

        // Unlike operateFiles, no lifecycle owner is attached, so nothing here ties the call to a
        // screen.
        HttpRequest.builder()
                .url("/api/v2/uc/downloadTask/operate")
                .body(downLoadRequest)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<DownLoadTaskBean> result) {
                        if (result.getCode() == 0 && listener != null) {
                            listener.updateTask(result.getData());
                        }
                    }
                });
    }
}
