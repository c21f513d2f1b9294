/*
 * Carries the trade code to bind; it has a setter only, no getter.
 */
package com.telrerel.yxg.module.form;

/**
 * 绑定交易账号（/api/v2/uc/relation/bind/trade）
 */
public class BindAccountForm {

    private String tradeCode;

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
