/*
 * Downloads a file from url through DownloadManager and hands the finished File to the listener
 * set with setListener. When DownloadManager fails with error -2, a second request through
 * HttpManager streams the response body into a file under FileUtils.downloadDir, derived from url,
 * and then reports that file. Any other error only shows a toast.
 */
package com.telrerel.yxg.viewmodel.download;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.yxg.callback.DownloadResultCallback;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;
import com.telrerel.yxg.utils.download.HttpManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadViewModel extends ViewModel {

    /**
     * Optional: every result path checks it for null, so results are dropped without notice when
     * none is set.
     */
    private DownloadResultCallback listener;

    public void setListener(DownloadResultCallback listener) {
        this.listener = listener;
    }

    public void downloadFile(String url, String fileName) {
        // Computed up front because only the fallback path writes to it.
        File targetFile = FileUtils.getDownloadFile(FileUtils.downloadDir, url);
        DownloadManager.getInstance().download(fileName, new DownloadCallback() {
            @Override
            public void success(File file) {
                if (listener != null) {
                    listener.downLoadResult(file);
                }
            }

            @Override
            public void fail(int error, String msg) {
                if (error == -2) {
                    // fall back to a plain request and write the body into the target file
                    HttpManager.getInstance().asyncRequest(fileName, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            int len;
                            try (Response res = response;
                                 RandomAccessFile accessFile = new RandomAccessFile(targetFile, "rwd")) {
                                // Truncates any earlier content so that a shorter body leaves no
                                // stale trailing bytes, and mode rwd writes content to storage
                                // synchronously.
                                accessFile.setLength(0);
                                InputStream is = response.body().byteStream();
                                // Copies in chunks of 512 * 1000 = 512,000 bytes, and each write
                                // uses only the len bytes actually read, so a short final read is
                                // handled.
                                byte[] buf = new byte[512 * 1000];
                                while ((len = is.read(buf, 0, buf.length)) != -1) {
                                    accessFile.write(buf, 0, len);
                                }
                                accessFile.close();
                                if (listener != null) {
                                    listener.downLoadResult(targetFile);
                                }
                            } catch (Exception e) {
                                // Any read or write error is shown as a toast, and the listener is
                                // not called.
                                ToastUtils.showToast(e.getMessage());
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(msg + "，PDF文件下载失败");
                }
            }

            @Override
            public void progress(int progress) {
            }
        }, url, false);
    }
}
