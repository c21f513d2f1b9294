/*
 * A held position with code, name, share count, cost, market value and profit, and the stock
 * fields start unset.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 持仓信息
 */
public class HoldingPosition extends StockBase {
    public String positionCode;
    public String positionName;
    public int holdAmount;
    public double costPrice;
    public double marketValue;
    public double profit;

    public HoldingPosition(BaseRequest request) {
        super(request);
    }
}
