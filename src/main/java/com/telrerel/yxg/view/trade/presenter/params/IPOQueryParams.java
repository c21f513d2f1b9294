/*
 * IPO detail query that adds client, stock code and exchange to the common session fields;
 * IPOPurchaseParams builds on it.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 * crm查询 IPO详情
 */

public class IPOQueryParams extends TradeParams {

    public IPOQueryParams(TradeParams context) {
        super(context);
    }

    public String clientId;             // 客户代号
    public String stockCode;            // 股票代码
    public String exchangeType;         // 交易所类别| 如h.香港
}
