/*
 * One stock row: identity fields (symbol, code, name, tradeCode, market and trade-time ids) and
 * quote values kept as strings. Only selected is writable, so a list can record a selection on the
 * item itself while everything else stays as loaded.
 */
package com.telrerel.yxg.module.bean;

/**
 * 搜索历史/自选里的一只股票
 */
public class StockSummaryBean {

    private String symbol;
    private String code;
    private String name;
    private String tradeCode;
    private int marketId;
    private int tradeTimeId;
    /**
     * current, change_rate, high, low and pre_close are strings that may be null, so they must be
     * checked and parsed before any arithmetic.
     */
    private String current;
    private String change_rate;
    private String high;
    private String low;
    private String pre_close;
    /**
     * Local state only; every new instance starts with false.
     */
    private boolean selected;

    public String getSymbol() {
        return symbol;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public int getMarketId() {
        return marketId;
    }

    public int getTradeTimeId() {
        return tradeTimeId;
    }

    public String getCurrent() {
        return current;
    }

    public String getChange_rate() {
        return change_rate;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getPre_close() {
        return pre_close;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
