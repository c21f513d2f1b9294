/*
 * Carries the mobile number and password for sign-in together with a trackId. Each is set through
 * its own setter, and there is no getter to read it back.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 密码登录（/api/v2/uc/session/password）
 */
public class PasswordSignInForm extends BaseApiForm {

    private String mobile;
    private String passwd;
    private String trackId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
