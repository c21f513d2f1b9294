/*
 * API form for closing an account: a reason, free-text feedback, the mobile number, and an SMS
 * code with its token. Every field is set through a setter only and stays null until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class CancelAccountRequest extends BaseApiForm {
    private String cancelReason;
    private String feedback;
    private String mobile;
    private String smsCode;
    private String smsToken;

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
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
