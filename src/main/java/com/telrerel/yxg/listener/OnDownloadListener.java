/*
 * Single callback that receives a File as the download result.
 */
package com.telrerel.yxg.listener;

import java.io.File;

public interface OnDownloadListener {
    void downLoadResult(File file);
}
