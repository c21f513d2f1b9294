/*
 * Read-only scope and state strings for the login authorization request. No setters exist.
 */
package com.telrerel.yxg.module.bean;

/**
 * 微信登录授权参数（/api/v2/uc/oauth/wx/prepare）
 */
public class WeixinLoginReqBean {

    private String scope;
    private String state;

    public String getScope() {
        return scope;
    }

    public String getState() {
        return state;
    }
}
