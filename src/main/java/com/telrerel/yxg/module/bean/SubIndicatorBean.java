/*
 * Mutable subscription spec with four public string fields; symbol and interval have setters only,
 * while period and right have both.
 */
package com.telrerel.yxg.module.bean;

/**
 * 指标推送的订阅：股票、指标、周期、复权
 */
public class SubIndicatorBean {

    public String symbol;

    // 指标名
    public String interval;

    public String period;

    public String right;

    /**
     * The public fields and the setters write the same values, so either path can be used when
     * building a subscription.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
