/*
 * Request holder with setters for market and code; nothing in this class reads them back.
 */
package com.telrerel.yxg.module.bean;

/**
 * 个股所属板块请求（DZ 扩展 1253）
 */
public class StockPlateBean {

    private int market;
    private String code;

    public void setMarket(int market) {
        this.market = market;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
