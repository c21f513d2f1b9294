/*
 * Keep-alive request made of the common session fields plus an account, which starts null.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 交易 彼岸连接保存账户
 */

public class HeartBeatParams extends TradeParams {

    public String account;

    public HeartBeatParams(TradeParams context) {
        super(context);
    }
}
