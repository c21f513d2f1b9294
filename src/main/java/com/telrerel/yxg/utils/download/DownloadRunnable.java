/*
 * Downloads one inclusive byte range of a URL and writes it at the matching offset of the shared
 * target file, so several instances can fill one file side by side. Progress is counted into the
 * optional DownloadCache row, which is saved once the range stops, whether it finished or failed,
 * so DownloadManager can resume from startPosition plus progressPosition. Completion and failure
 * go to the IThreadDownloadSuccess callback; failures also go to the DownloadCallback.
 */
package com.telrerel.yxg.utils.download;

import com.telrerel.yxg.db.download.DownloadCache;
import com.telrerel.yxg.db.download.DownloadHepler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

// 一条线程的下载器
public class DownloadRunnable implements Runnable {
    private long start, end;
    private String url;
    private IThreadDownloadSuccess iSuccess;
    private DownloadCallback callback;
    private DownloadCache entity;
    private String fileName;
    private boolean isNeedSaveLocal;

    public DownloadRunnable(long start, long end, String url, String fileName, boolean isNeedSaveLocal, DownloadCallback callback, DownloadCache entity, IThreadDownloadSuccess iSuccess) {
        this.start = start;
        this.end = end;
        this.url = url;
        this.callback = callback;
        this.entity = entity;
        this.iSuccess = iSuccess;
        this.fileName = fileName;
        this.isNeedSaveLocal = isNeedSaveLocal;
    }

    /**
     * Without a cache row no progress is persisted, and isNeedSaveLocal stays false, so the file
     * comes from getFileByName.
     */
    public DownloadRunnable(long start, long end, String url, String fileName, DownloadCallback callback, IThreadDownloadSuccess iSuccess) {
        this.start = start;
        this.end = end;
        this.url = url;
        this.callback = callback;
        this.iSuccess = iSuccess;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // 同步请求指定范围的数据
        Response response = HttpManager.getInstance().syncRequestByRange(url, start, end);
        // A null response means the range request failed; the manager ends the task before the
        // caller hears of it.
        if (response == null) {
            iSuccess.fail(url);
            if (callback != null) {
                // 下载出现问题
                callback.fail(-1, "网络有问题");
            }
            return;
        }
        // RandomAccessFile 第二个参数传入rwd，每次写入都同步到存储
        File temp;
        if (isNeedSaveLocal) {
            temp = FileStoragetManager.getInstance().getLocalFileByName(fileName);
        } else {
            temp = FileStoragetManager.getInstance().getFileByName(fileName);
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(temp, "rwd");
            // 定义每次要写的从什么位置开始写
            randomAccessFile.seek(start);

            InputStream inputStream = response.body().byteStream();
            // 500K缓冲区
            byte[] bs = new byte[512000];
            int len;
            // 缓存目前下载的进度，用来灌入数据库持久化，下次进行断点续传
            long hasDownloadLenth = entity != null ? entity.progressPosition : 0;
            while ((len = inputStream.read(bs, 0, bs.length)) != -1) {
                hasDownloadLenth += len;
                // 写入文件
                randomAccessFile.write(bs, 0, len);

                if (entity != null) {
                    // Updated per chunk, so after a read failure the save in finally still records
                    // the bytes written so far.
                    entity.progressPosition = hasDownloadLenth;
                }
            }
            // Reached only when the stream ends without an exception.
            iSuccess.success(url, temp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            iSuccess.fail(url);
            if (callback != null) {
                callback.fail(-1, "网络有问题");
            }
        } catch (IOException e) {
            e.printStackTrace();
            iSuccess.fail(url);
            if (callback != null) {
                callback.fail(-1, "网络有问题");
            }
        } finally {
            response.close();
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 保存下载进度
            if (entity != null) {
                // Runs on success and failure alike, after the file is closed, so every stopped
                // range leaves a resume point.
                DownloadHepler.insert(entity);
            }
        }
    }
}
