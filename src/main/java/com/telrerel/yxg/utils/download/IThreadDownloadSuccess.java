package com.telrerel.yxg.utils.download;

import java.io.File;

/**
 * 一个分段下载线程下完了自己的区间。
 */
public interface IThreadDownloadSuccess {
    void success(String url, File file);
}
