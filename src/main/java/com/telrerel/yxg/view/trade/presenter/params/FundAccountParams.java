/*
 * Fund-account query built from TradeParams, so only the common session fields are copied.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 交易 资金帐号查询
 */

public class FundAccountParams extends TradeParams {

    public FundAccountParams(TradeParams context) {
        super(context);
    }

    public String clientId; // 彼岸代号
}
