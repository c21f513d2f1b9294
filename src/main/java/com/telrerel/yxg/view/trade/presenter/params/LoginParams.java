/*
 * Login request that holds an account and password on top of the common session fields.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 交易 请求彼岸连接账号密码
 */

public class LoginParams extends TradeParams {

    public String account;

    public String password;

    // 记录新的账号密码
    public boolean needSaveAccount = false;

    public LoginParams(TradeParams context) {
        super(context);
    }

    /**
     * Leaves every inherited field null or 0 by going through TradeParams().
     */
    public LoginParams() {
    }
}
