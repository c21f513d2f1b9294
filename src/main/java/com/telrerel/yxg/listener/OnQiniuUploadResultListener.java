/*
 * Two upload callbacks share one shape, a list of maps from string keys to token beans. One
 * reports the result and the other reports a partial failure.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.QiniuTokenResponse;

import java.util.HashMap;
import java.util.List;

public interface OnQiniuUploadResultListener {

    void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> qiniuTokenList);

    void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> qiniuTokenList);
}
