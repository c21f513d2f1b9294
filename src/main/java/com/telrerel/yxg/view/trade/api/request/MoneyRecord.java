/*
 * A fund flow record with numeric status and direction codes and a currency, over copied query
 * fields.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 资金流水记录
 */
public class MoneyRecord extends QueryBase {
    public int status;
    public int direction;
    public String currency;

    public MoneyRecord(QueryBase request) {
        super(request);
    }
}
