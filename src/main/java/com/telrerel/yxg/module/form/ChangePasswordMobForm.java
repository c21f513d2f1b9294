/*
 * Carries a new password with the mobile number and the opCode, operator, opToken and clientToken
 * values from the one-tap number check. Every field is a String with a setter and no getter, none
 * is validated here, and a field left unset stays null.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 本机号码一键校验后修改密码
 */
public class ChangePasswordMobForm extends BaseApiForm {

    private String mobile;
    private String passwd;
    private String opCode;
    private String operator;
    private String opToken;
    private String clientToken;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }
}
