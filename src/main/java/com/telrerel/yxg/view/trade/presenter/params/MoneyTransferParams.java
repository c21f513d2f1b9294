package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 交易 提交资金划转
 */

public class MoneyTransferParams extends TradeParams {

    /**
     * Copies the shared fields only; balance starts at 0.0 and every String field at null until
     * set.
     */
    public MoneyTransferParams(TradeParams context) {
        super(context);
    }

    public String clientId;              // 客户代号
    public String inFundAccount;         // 转入账户
    public String remark;                // 划转备注
    public String moneyType;             // 币种| 0.人民币 2.港币 1.美元
    public String bankCode;              // 银行代码
    public String checkType;             // 核对方式| 1密码 2查询密码
    public double balance;               // 资金余额
}
