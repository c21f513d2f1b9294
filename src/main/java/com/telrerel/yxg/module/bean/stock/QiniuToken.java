/*
 * Carries the upload token, the object key and the access URL for one Qiniu upload, all read-only.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 七牛上传凭证
 */
public class QiniuToken {

    private String uptoken;
    private String key;
    private String accessUrl;

    public String getUptoken() {
        return uptoken;
    }

    public String getKey() {
        return key;
    }

    public String getAccessUrl() {
        return accessUrl;
    }
}
