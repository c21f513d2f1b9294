/*
 * Query form pairing an int market with a symbol; an unset market reads as 0.
 */
package com.telrerel.yxg.module.form;

/**
 * 查询股票在各分组中的状态（/api/v2/sc/stocks/my/select/status）
 */
public class StockStatusForm {

    private int market;
    private String symbol;

    public void setMarket(int market) {
        this.market = market;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
