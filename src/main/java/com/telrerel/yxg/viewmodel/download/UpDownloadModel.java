/*
 * Downloads a PDF through the shared DownloadManager singleton and passes the finished File to the
 * registered OnDownloadListener. Failures only show a toast, and progress updates are ignored.
 */
package com.telrerel.yxg.viewmodel.download;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.yxg.listener.OnDownloadListener;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;

import java.io.File;

public class UpDownloadModel extends ViewModel {
    private OnDownloadListener onDownloadListener;

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * 下载PDF文件
     */
    public void downLoadFile(String url, String title) {
        // The title becomes the file name with a leading slash and a .pdf suffix. For example, the
        // title report gives /report.pdf.
        String fileName = "/" + title + ".pdf";
        DownloadManager.getInstance().download(url, new DownloadCallback() {
            @Override
            public void progress(int progress) {
                //下载进度
            }

            @Override
            public void success(File file) {
                // The field is read when the callback fires, not when the download starts. A
                // listener set after the call but before completion still receives the file, and
                // with none set the file is dropped.
                if (onDownloadListener != null) {
                    onDownloadListener.downLoadResult(file);
                }
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                //下载失败
                ToastUtil.showToast(errorMessage + "，" + "PDF文件下载失败");
            }
        }, fileName, false);
    }

}
