/*
 * Delivers DownLoadTaskBean state both when a task is obtained and when it changes.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.DownLoadTaskBean;

public interface DownloadTaskCallback {
    void getTask(DownLoadTaskBean downLoadTaskBean);
    void updateTask(DownLoadTaskBean downLoadTaskBean);
}
