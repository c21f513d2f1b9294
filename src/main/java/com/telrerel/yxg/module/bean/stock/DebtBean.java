/*
 * Convertible bond conversion data, filled field by field through setters. exchangeId, marketId,
 * code, name, now and conversionPeRate have setters but no getters. Conversion price, value,
 * premium and pure bond value can be both set and read.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 可转债转股信息（字段请求，按表头列名填入）
 */
public class DebtBean {

    private int exchangeId;
    private int marketId;
    private String code;
    private String name;
    private double now;
    /**
     * Primitive doubles default to 0, so an unset conversion value reads as 0 rather than NaN,
     * unlike the NaN defaults in the quote beans.
     */
    private double conversionPrice;
    private double conversionValue;
    private double conversionPremium;
    /**
     * conversionPeRate can only be written here.
     */
    private double conversionPeRate;
    private double pureBondVal;

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNow(double now) {
        this.now = now;
    }

    public double getConversionPrice() {
        return conversionPrice;
    }

    public void setConversionPrice(double conversionPrice) {
        this.conversionPrice = conversionPrice;
    }

    public double getConversionValue() {
        return conversionValue;
    }

    public void setConversionValue(double conversionValue) {
        this.conversionValue = conversionValue;
    }

    public double getConversionPremium() {
        return conversionPremium;
    }

    public void setConversionPremium(double conversionPremium) {
        this.conversionPremium = conversionPremium;
    }

    public void setConversionPeRate(double conversionPeRate) {
        this.conversionPeRate = conversionPeRate;
    }

    public double getPureBondVal() {
        return pureBondVal;
    }

    public void setPureBondVal(double pureBondVal) {
        this.pureBondVal = pureBondVal;
    }
}
