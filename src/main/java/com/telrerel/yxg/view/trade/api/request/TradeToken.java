/*
 * A query request holding a trade token, with its query fields copied from the source.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 交易令牌
 */
public class TradeToken extends QueryBase {
    public String token;

    public TradeToken(QueryBase request) {
        super(request);
    }
}
