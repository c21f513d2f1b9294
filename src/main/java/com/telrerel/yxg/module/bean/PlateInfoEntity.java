/*
 * A sector (name, code, market, average rise) paired with one leading stock (code, name, market,
 * price, change rate). Only price and changeRate have setters, so those two can be refreshed in
 * place with newer quote text while the other fields keep the values received.
 */
package com.telrerel.yxg.module.bean;

/**
 * 板块及其领涨股（DZ 扩展 1201/1253）
 */
public class PlateInfoEntity {

    private String blockName;
    private String blockCode;
    private int blockMarket;
    /**
     * Stored as a number, while the stock's changeRate is text, so the two are formatted
     * differently.
     */
    private double avgRise;
    private String code;
    private String strName;
    private int market;
    private String price;
    private String changeRate;

    public String getBlockName() {
        return blockName;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public int getBlockMarket() {
        return blockMarket;
    }

    public double getAvgRise() {
        return avgRise;
    }

    public String getCode() {
        return code;
    }

    public String getStrName() {
        return strName;
    }

    public int getMarket() {
        return market;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }
}
