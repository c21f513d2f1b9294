/*
 * Carries the fund account for the request; it has a setter but no getter.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 取交易 token 的请求
 */
public class TradeTokenForm {

    private String fundAccount;

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }
}
