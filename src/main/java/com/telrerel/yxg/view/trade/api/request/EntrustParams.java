/*
 * Adds side flag, price type, currency, client id and serial number to the copied query fields.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 委托参数
 */
public class EntrustParams extends QueryBase {
    public int bsFlag;
    public String moneyType;
    public int priceType;
    public String clientId;
    public String serialNo;

    public EntrustParams(QueryBase request) {
        super(request);
    }
}
