/*
 * Holds one int flag, upload; its values are not checked here.
 */
package com.telrerel.yxg.module.bean;

/**
 * H5 通知是否上传日志
 */
public class OSSNoticeBean {

    private int upload;

    public int getUpload() {
        return upload;
    }
}
