/*
 * Holds the same image flag and scene as QiniuTokenRequest, but extends BaseApiForm and targets a
 * different path; both fields are write-only.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 取七牛上传凭证（/api/v2/uc/qiniu/uptoken）
 */
public class QiniuUpForm extends BaseApiForm {

    private boolean image;
    private String scene;

    public void setImage(boolean image) {
        this.image = image;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
