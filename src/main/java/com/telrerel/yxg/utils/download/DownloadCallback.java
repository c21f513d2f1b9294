package com.telrerel.yxg.utils.download;

import java.io.File;

/**
 * 下载结果回调：完成、进度（0~100）和失败。
 */
public interface DownloadCallback {
    void success(File file);

    default void progress(int progress) {
    }

    default void fail(int errorCode, String errorMessage) {
    }
}
