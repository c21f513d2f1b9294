/*
 * Carries only an integer result code, with a getter and no setter, so an instance that was never
 * filled reads 0.
 */
package com.telrerel.yxg.module.bean;

/**
 * 分享到话题圈的结果（/api/v2/tc/messages/sendNewMessage），code 为 0 成功
 */
public class ShareRequestBean {

    private int code;

    public int getCode() {
        return code;
    }
}
