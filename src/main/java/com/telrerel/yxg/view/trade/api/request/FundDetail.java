/*
 * One fund movement with time, type, number and remark, where the amount is a double but balance
 * and price are text.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 资金明细
 */
public class FundDetail extends BaseRequest {
    public String dealTime;
    public String type;
    public double dealAmount;
    public String balance;
    public String dealPrice;
    public String remark;
    public String dealNo;

    public FundDetail(BaseRequest request) {
        super(request);
    }
}
