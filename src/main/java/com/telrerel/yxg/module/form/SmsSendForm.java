/*
 * Request form for sending an SMS verification code, holding the mobile number and an opCode on
 * top of BaseApiForm, with setters only.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 发送短信验证码（/api/v2/uc/sms/*）
 */
public class SmsSendForm extends BaseApiForm {

    private String mobile;
    private String opCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }
}
