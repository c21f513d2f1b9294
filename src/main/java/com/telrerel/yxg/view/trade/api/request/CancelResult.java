/*
 * A cancel result holding client id, serial number and currency over copied query fields.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 撤单结果
 */
public class CancelResult extends QueryBase {
    public String clientId;
    public String serialNo;
    public String moneyType;

    public CancelResult(QueryBase request) {
        super(request);
    }
}
