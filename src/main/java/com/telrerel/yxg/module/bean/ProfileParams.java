/*
 * Write-only request holding a language and a stock code; neither field has a getter or a default.
 */
package com.telrerel.yxg.module.bean;

/**
 * F10 公司概况请求
 */
public class ProfileParams {

    private String language;
    private String stockCode;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
