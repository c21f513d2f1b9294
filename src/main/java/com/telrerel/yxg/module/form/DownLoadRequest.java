/*
 * Describes one operation on a download task: its id, an int operation code, and the files
 * involved.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 下载任务操作（/api/v2/uc/downloadTask/operate）
 */
public class DownLoadRequest extends BaseApiForm {

    private String taskId;
    private int opCode;
    /**
     * fileNums is set apart from fileUrls, so passing three URLs leaves it at 0 until
     * setFileNums(3) is called.
     */
    private int fileNums;
    private String[] fileUrls;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setFileNums(int fileNums) {
        this.fileNums = fileNums;
    }

    public void setFileUrls(String[] fileUrls) {
        this.fileUrls = fileUrls;
    }
}
