/*
 * Single callback that delivers an upload token bean together with a uid string.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.QiniuTokenResponse;

public interface OnQiniuChatTokenListener {
    void getQiniuChatTokenResult(QiniuTokenResponse.QiniuTokenBean qiniuTokenBean,String uid);
}
