package com.telrerel.yxg.utils.download;

/**
 * 一个正在进行的下载：文件总长、分成几段（线程数）和已完成的段数。
 */
public class DownloadTask {
    public final String url;
    public final DownloadCallback callback;
    public long fileLength;
    public int threadMaxNum;
    public int successThreadNum;

    public DownloadTask(String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
    }
}
