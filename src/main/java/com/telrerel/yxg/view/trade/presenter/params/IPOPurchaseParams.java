package com.telrerel.yxg.view.trade.presenter.params;

/**
 * crm查询 申购IPO
 */

public class IPOPurchaseParams extends IPOQueryParams {

    /**
     * Only shared TradeParams fields are copied, even from an IPOQueryParams, so clientId and
     * stockCode must be set again.
     */
    public IPOPurchaseParams(TradeParams context) {
        super(context);
    }

    public String type;             // 用于获取IPO认购利率 saveIpoEntrust为空
    public String ipoEntrustFlag;   // 保存委托标识 RSDDBMMSS
    public int entrustAmount;       // 申购数量
    public double totalEntrustDeposit;    // 总委托保证金
    public double entrustDeposit;    // 单个委托保证金
    public double depositRate;       // 保证金比率
}
