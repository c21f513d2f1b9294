/*
 * Carries a new password together with the mobile number and the SMS code and token sent with it.
 * All four fields are write-only through setters, and nothing here checks that they are set.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 修改登录密码（/api/v2/uc/person/passwd）
 */
public class ChangePasswordForm extends BaseApiForm {

    private String passwd;
    private String mobile;
    private String smsCode;
    private String smsToken;

    public void setPasswd(String passwd) {
        this.passwd = passwd;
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
}
