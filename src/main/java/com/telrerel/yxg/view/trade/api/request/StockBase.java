/*
 * Adds stock code, exchange type and client id, which start null because the constructor copies
 * only session fields.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 包含基本股票信息的请求基类
 */
public class StockBase extends BaseRequest {
    public String stockCode;
    public String exchangeType;
    public String clientId;

    public StockBase(BaseRequest request) {
        super(request);
    }
}
