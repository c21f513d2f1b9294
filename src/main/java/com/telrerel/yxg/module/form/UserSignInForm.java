/*
 * Form for SMS-code sign-in or sign-up, adding mobile, SMS code and token, registration code and
 * channel, and a trackId to BaseApiForm, with setters only.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 短信验证码登录/注册（/api/v2/uc/session/mobile、/account/mobile）
 */
public class UserSignInForm extends BaseApiForm {

    private String mobile;
    /**
     * smsCode and smsToken are set separately; this class does not check that both are present.
     */
    private String smsCode;
    private String smsToken;
    private String regCode;
    private String regChannel;
    private String trackId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public void setRegChannel(String regChannel) {
        this.regChannel = regChannel;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
