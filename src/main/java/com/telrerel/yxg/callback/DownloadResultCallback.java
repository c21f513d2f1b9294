/*
 * Receives the outcome of a download as a File.
 */
package com.telrerel.yxg.callback;

import java.io.File;

public interface DownloadResultCallback {
    void downLoadResult(File file);
}
