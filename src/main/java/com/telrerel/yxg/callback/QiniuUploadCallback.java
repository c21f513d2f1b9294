/*
 * Reports upload outcomes as lists of maps from a string key to a token bean, with one method for
 * partial failure and one for success.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.QiniuTokenResponse;

import java.util.HashMap;
import java.util.List;

public interface QiniuUploadCallback {
    /**
     * 部分上传失败时返回的结果
     */
    void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> list);

    /**
     * 七牛上传成功后返回的结果
     */
    void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> list);
}
