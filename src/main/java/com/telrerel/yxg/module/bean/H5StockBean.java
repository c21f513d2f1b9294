/*
 * Stock identity with symbol, code and market all stored as strings. It has setters and no
 * getters.
 */
package com.telrerel.yxg.module.bean;

public class H5StockBean {
    private String symbol;
    private String code;
    private String market;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
