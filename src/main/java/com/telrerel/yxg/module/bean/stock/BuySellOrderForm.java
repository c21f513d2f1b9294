/*
 * Write-only request body with symbol, period and period date. It has no getters, so only
 * serialization reads it.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 买卖单数统计请求
 */
public class BuySellOrderForm {

    private String symbol;
    private int period;
    private String periodDate;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }
}
