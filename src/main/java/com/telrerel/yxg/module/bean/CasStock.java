/*
 * Every numeric field starts as NaN until filled in; getChange uses only price and lastClose and
 * ignores high, low and balance.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.utils.market.QuoteUtils;

/**
 * 港股收市竞价时段的行情
 */
public class CasStock {
    public double price = Double.NaN;
    public double high = Double.NaN;
    public double low = Double.NaN;
    public double lastClose = Double.NaN;
    public double balance = Double.NaN;
    public String balanceDirection;

    public double getChange() {
        return QuoteUtils.getChang(price, lastClose);
    }
}
