package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 交易 资金汇总查询
 */

public class MoneySummaryParams extends TradeParams {

    /**
     * Copies the shared fields only; no paging fields exist here, since this is not a QueryParams.
     */
    public MoneySummaryParams(TradeParams context) {
        super(context);
    }

    public String operatorNo;            // 操作员代号
    public String password;              // 交易密码
    public String exchangeType;          // 交易所 | 如h.香港
    public String moneyType;             // 币种| 0.人民币 2.港币 1.美元
}
