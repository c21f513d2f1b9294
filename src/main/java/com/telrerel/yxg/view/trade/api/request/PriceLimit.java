/*
 * Minimum and maximum quantities for a symbol, over query fields copied from the source.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 价格限制
 */
public class PriceLimit extends QueryBase {
    public String symbol;
    public int minQuantity;
    public int maxQuantity;

    public PriceLimit(QueryBase request) {
        super(request);
    }
}
