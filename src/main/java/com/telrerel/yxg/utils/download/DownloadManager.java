/*
 * Runs ranged, multi-threaded downloads keyed by URL through one lazily created instance.
 * download() either splits a new file into byte ranges or resumes ranges recorded by
 * DownloadHepler, runs one DownloadRunnable per range on the shared thread pool, and polls the
 * file's size for progress. Each runnable reports back through success or fail; the task counts
 * finished ranges and reports the file once all are done. A URL in taskMap marks an active
 * download: it blocks duplicate starts and keeps progress polling alive until the last range
 * succeeds or any range fails.
 */
package com.telrerel.yxg.utils.download;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.yxg.db.download.DownloadCache;
import com.telrerel.yxg.db.download.DownloadHepler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadManager implements IThreadDownloadSuccess {
    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * URL to active task; a concurrent map because the network callback, worker threads and
     * progress pollers all read or change it.
     */
    private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    /**
     * Synchronized so concurrent range completions count correctly: with threadMaxNum 4, only the
     * fourth call reaches the equality, reports the file and removes the task. Calls for a URL no
     * longer in the map, such as after a failure, are ignored.
     */
    @Override
    public synchronized void success(String downloadUrl, File file) {
        DownloadTask downloadTask = taskMap.get(downloadUrl);
        if (downloadTask != null) {
            downloadTask.successThreadNum += 1;
            if (downloadTask.successThreadNum == downloadTask.threadMaxNum) { // 到了此处，则代表下载完成
                downloadTask.callback.success(file);
                taskFinish(downloadUrl);
            } else {
                taskMap.put(downloadUrl, downloadTask);
            }
        }
    }

    /**
     * A range that could not finish ends the task, so its progress thread stops and the URL can be
     * downloaded again.
     */
    @Override
    public void fail(String downloadUrl) {
        taskFinish(downloadUrl);
    }

    public interface SizeCallback {
        void getFileSize(String size);
    }

    /**
     * Reports the size in whole mebibytes by integer division: 5,767,168 bytes becomes "5Mb" and
     * anything under 1,048,576 bytes becomes "0Mb". An empty URL, a failed request, an error
     * status, a missing body or a zero length report null.
     */
    public void preDownload(Context context, String downloadUrl, SizeCallback sizeCallback, String fileName) {
        if (TextUtils.isEmpty(downloadUrl)) {
            sizeCallback.getFileSize(null);
            return;
        }
        HttpManager.getInstance().asyncRequest(downloadUrl, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sizeCallback.getFileSize(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            long fileLength = response.body().contentLength();
                            if (fileLength != 0) {
                                long size = fileLength / 1024 / 1024;
                                String s = size + "Mb";
                                sizeCallback.getFileSize(s);
                                return;
                            }
                        }
                    }
                    sizeCallback.getFileSize(null);
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return.
                    response.close();
                }
            }
        });
    }

    public void download(final String downloadUrl, final DownloadCallback callback, final String fileName, final boolean isNeedSaveLocal) {
        // Quick exit for a URL already downloading; putIfAbsent below repeats the check
        // atomically.
        DownloadTask downloadTask = taskMap.get(downloadUrl);
        if (downloadTask != null) {
            // 下载中
            return;
        }
        // 查询数据库是否有下载进度
        List<DownloadCache> downloadCache = DownloadHepler.getDownloadCache(downloadUrl);
        if (StringUtils.isEmpty(downloadCache)) {
            // 说明此任务没有下载记录，重新下一个去
            LogUtils.debug("未下载过，开始下载");
            final DownloadTask freshTask = new DownloadTask(downloadUrl, callback);
            // Registers the task before the length request, so a second call made while the
            // request is pending returns instead of starting another download.
            if (taskMap.putIfAbsent(downloadUrl, freshTask) != null) {
                // 下载中
                return;
            }
            // 步骤一：先获取文件的长度
            HttpManager.getInstance().asyncRequest(downloadUrl, new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // 下载出现问题
                    taskFinish(downloadUrl);
                    callback.fail(-1, "下载有问题" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (!response.isSuccessful() && callback != null) {
                            // 下载出现问题
                            taskFinish(downloadUrl);
                            callback.fail(-1, "下载出问题");
                            return;
                        }
                        // 拿到这个下载文件的总大小
                        long fileLength = response.body().contentLength();
                        LogUtils.debug("下载文件大小：" + fileLength);
                        // -1 is OkHttp's value for an unknown content length, and ranges cannot be
                        // split without a length.
                        if (fileLength == -1) { // 说明出问题了
                            taskFinish(downloadUrl);
                            callback.fail(-2, "content length -1");
                            return;
                        }
                        // 要确定下载的线程数
                        DownloadTask downloadTask = freshTask;
                        // Files over 1 MiB get four ranges, otherwise one: 10,000,000 bytes uses
                        // 4, 800,000 uses 1.
                        downloadTask.fileLength = fileLength;
                        // 计算线程数 --- >>> 一个线程是最小粒度1M
                        if (fileLength > 1024 * 1024) {
                            // 文件大于1M了可以用多个线程
                            downloadTask.threadMaxNum = 4;
                        } else {
                            downloadTask.threadMaxNum = 1;
                            // 用1个线程
                        }
                        // The poller reads the same file the runnables write, chosen by the same
                        // isNeedSaveLocal flag.
                        processDownload(downloadTask, fileName, isNeedSaveLocal);
                        // 进度返回
                        startProgressThread(downloadUrl, fileName, fileLength, isNeedSaveLocal, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        } else {

            // Stored ranges exist, so the file chosen by isNeedSaveLocal is checked against them
            // before resuming.
            File file = isNeedSaveLocal ? FileStoragetManager.getInstance().getLocalFileByName(fileName)
                    : FileStoragetManager.getInstance().getFileByName(fileName);
            long fileLength = downloadCache.get(0).total;
            // A non-empty file whose length equals the recorded total counts as complete; no task
            // is registered.
            if (file.length() != 0 && file.length() == fileLength) {
                LogUtils.debug("下载已经完成，直接返回文件");
                callback.progress(100);
                callback.success(file);
                return;
            }

            // 各线程已下载的总长度
            long sumProgressPosition = 0;
            for (DownloadCache d : downloadCache) {
                sumProgressPosition += d.progressPosition;
            }

            // The summed per-range progress must equal the file length; otherwise the rows and
            // file are deleted and the recursive call, now finding no rows, takes the fresh
            // branch.
            if (sumProgressPosition != file.length()) {
                LogUtils.debug("下载缓存文件数据有误，重新下载");
                // 把此下载删除
                DownloadHepler.delete(downloadUrl);
                file.delete();
                // 重新下载
                download(downloadUrl, callback, fileName, isNeedSaveLocal);
                return;
            }

            // 重新创建个线程任务（主要是为了获取线程数，然后可以根据线程数来拿缓存文件列表）
            downloadTask = new DownloadTask(downloadUrl, callback);
            // One runnable per stored row, so success() completes after as many calls as there are
            // rows.
            downloadTask.threadMaxNum = downloadCache.size();
            taskMap.put(downloadUrl, downloadTask); // 放入进度缓存集合中去
            LogUtils.debug("已经有下载记录，接着下载");
            for (int i = 0; i < downloadCache.size(); i++) {
                DownloadCache d = downloadCache.get(i);
                // 从已持久化的下载范围接着下载
                long start = d.startPosition + d.progressPosition;
                long end = d.endPosition;
                // Passing the stored row lets the runnable keep adding to its progressPosition and
                // save it again.
                DownloadRunnable downloadRunnable = new DownloadRunnable(start, end, downloadUrl, fileName, isNeedSaveLocal, callback, d, this);
                ThreadPool.getExecutor().execute(downloadRunnable);
                // 进度返回
                startProgressThread(downloadUrl, fileName, fileLength, isNeedSaveLocal, callback);
            }
        }
    }

    /**
     * Polls the file size every 10 ms. 2,500,000 of 5,000,000 bytes reports 50. The loop ends once
     * progress reaches 100 or the task has ended (finished or failed), and returns at once for a
     * non-positive length.
     */
    private void startProgressThread(String downloadUrl, String fileName, long fileLength, boolean isNeedSaveLocal, DownloadCallback callback) {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (fileLength <= 0) {
                    return;
                }
                while (true) {
                    File file;
                    if (isNeedSaveLocal) {
                        file = FileStoragetManager.getInstance().getLocalFileByName(fileName);
                    } else {
                        file = FileStoragetManager.getInstance().getFileByName(fileName);
                    }
                    // Multiplying by 100.0 keeps the fraction until the cast truncates: 999 of
                    // 1,000 bytes reports 99.
                    int progress = (int) (file.length() * 100.0 / fileLength);
                    callback.progress(progress);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (progress >= 100 || !taskMap.containsKey(downloadUrl)) {
                        break;
                    }
                }
            }
        });

    }

    /**
     * 任务结束了
     */
    private void taskFinish(String downloadUrl) {
        // Removal also stops any progress poller for this URL and lets download() start it again.
        taskMap.remove(downloadUrl);
    }

    /**
     * The holder class delays creating the instance until getInstance() first touches it, and
     * class initialization makes that thread-safe.
     */
    static class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * 开启缺省线程数量的任务
     */
    private void processDownload(DownloadTask downloadTask, String fileName, boolean isNeedSaveLocal) {
        // Splits the length into contiguous inclusive ranges, the last taking the remainder:
        // 10,000,003 bytes over 4 threads gives 0–2,499,999, 2,500,000–4,999,999,
        // 5,000,000–7,499,999 and 7,500,000–10,000,002.
        long threadDownloadLength = downloadTask.fileLength / downloadTask.threadMaxNum;
        for (int i = 0; i < downloadTask.threadMaxNum; i++) {
            long start = i * threadDownloadLength;
            long end = (i == downloadTask.threadMaxNum - 1) ? downloadTask.fileLength : (i + 1) * threadDownloadLength;
            end = end - 1;

            // The row is saved only by the runnable once its range stops; it records the total,
            // the bounds and a 1-based thread id for resuming.
            DownloadCache downloadCache = new DownloadCache();
            downloadCache.total = downloadTask.fileLength;
            downloadCache.downloadUrl = downloadTask.url;
            downloadCache.startPosition = start;
            downloadCache.endPosition = end;
            downloadCache.threadId = i + 1;

            DownloadRunnable downloadRunnable = new DownloadRunnable(start, end, downloadTask.url, fileName, isNeedSaveLocal, downloadTask.callback, downloadCache, this);
            ThreadPool.getExecutor().execute(downloadRunnable);
        }
    }
}
