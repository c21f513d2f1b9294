/*
 * Common session fields that every trade request carries. Each subclass constructor passes a prior
 * request up to here, so session, branch, account and language settings travel from one request to
 * the next.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 公共交易 公共请求参数定义
 */

public class TradeParams {

    public int sessionNo;           // sessionNo 20
    public String branchNo;         // 营业部代码 彼岸识别
    public String opStation;        // 交易终端
    public String languageType;     // 语言类型 T.预设 1.简体 2.繁体
    public String fundAccount;         // 资金账户
    public String accountType;      // 客户类别 3	客户代号

    public TradeParams(TradeParams tradeParams) {
        // A null source leaves all six fields at null or 0, and the no-arg constructors rely on
        // this.
        if (tradeParams != null) {
            this.branchNo = tradeParams.branchNo;
            this.fundAccount = tradeParams.fundAccount;
            this.accountType = tradeParams.accountType;
            this.languageType = tradeParams.languageType;
            this.opStation = tradeParams.opStation;
            this.sessionNo = tradeParams.sessionNo;
        }
    }

    public TradeParams() {
        this(null);
    }
}
