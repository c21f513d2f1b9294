/*
 * Reports one download thread's outcome: success with the url and file, or fail with only the url.
 */
package com.telrerel.yxg.utils.download;

import java.io.File;

/**
 * 一个分段下载线程下完了自己的区间（success），或没能下完（fail）。
 */
public interface IThreadDownloadSuccess {
    void success(String url, File file);

    void fail(String url);
}
