/*
 * Extends BaseApiForm with operator, token and md5 fields; opCode defaults to signin.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class FreeLoginForm extends BaseApiForm {
    public String operator;
    public String md5 = "MD5_PLACEHOLDER";
    public String opCode = "signin";
    public String clientToken;
    public String opToken;
}
