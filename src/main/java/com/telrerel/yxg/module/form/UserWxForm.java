/*
 * Form for WeChat sign-in or binding: the authorization result (code, country, lang, state) plus
 * mobile, SMS code and token, and a trackId on top of BaseApiForm. It has setters only and does
 * not check that the WeChat and mobile parts are filled together.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 微信登录/绑定（/api/v2/uc/oauth/wx*）：微信授权结果加手机号验证
 */
public class UserWxForm extends BaseApiForm {

    /**
     * code, country, lang and state hold the WeChat authorization result; the remaining four hold
     * the mobile verification.
     */
    private String code;
    private String country;
    private String lang;
    private String state;
    private String mobile;
    private String smsCode;
    private String smsToken;
    private String trackId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
