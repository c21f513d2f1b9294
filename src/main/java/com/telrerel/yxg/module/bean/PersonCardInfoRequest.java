/*
 * Write-only request form for the personal card, built on BaseApiForm; callers fill any of six
 * identifiers through setters. There are no getters, and each field left unset stays null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 个人名片请求（/api/v2/uc/person/card）
 */
public class PersonCardInfoRequest extends BaseApiForm {

    private String customerCode;
    private String qyUserId;
    private String ziyuanId;
    private String openId;
    private String salesQyUserId;
    private String xueguanCode;

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setQyUserId(String qyUserId) {
        this.qyUserId = qyUserId;
    }

    public void setZiyuanId(String ziyuanId) {
        this.ziyuanId = ziyuanId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSalesQyUserId(String salesQyUserId) {
        this.salesQyUserId = salesQyUserId;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }
}
