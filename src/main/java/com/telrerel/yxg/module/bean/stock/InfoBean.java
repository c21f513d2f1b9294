/*
 * Mutable set of four strings (symbol, id, period and right), each with a getter and setter.
 * period and right are text, not numeric codes.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 指标数据所属：股票、指标 id、周期、复权
 */
public class InfoBean {

    private String symbol;
    private String id;
    /**
     * These are strings, so comparisons must use equals.
     */
    private String period;
    private String right;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
