/*
 * Receives an upload token bean together with a separate user token string.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.QiniuTokenResponse;

public interface QiniuTokenCallback {

    /**
     * 获取七牛的token
     * @param tokenBean 七牛的token信息
     */
    void onQiniuTokenReceived(QiniuTokenResponse.QiniuTokenBean tokenBean, String userTokenStr);
}
