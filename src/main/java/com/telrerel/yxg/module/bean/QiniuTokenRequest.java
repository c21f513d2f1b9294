/*
 * Write-only request for a Qiniu upload token, choosing image mode and a scene: the same two
 * fields as QiniuUpForm, without BaseApiForm.
 */
package com.telrerel.yxg.module.bean;

/**
 * 取七牛上传凭证（/api/v2/tc/integration/qiniu/uptoken）
 */
public class QiniuTokenRequest {

    private boolean image;
    private String scene;

    public void setImage(boolean image) {
        this.image = image;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
