/*
 * One point on an intraday chart: the day, a minute offset, prices, volume, amount and turnover
 * rate. Prices and quantities stay as server text, so no rounding happens here. Only the minute
 * offset and the rate are numeric.
 */
package com.telrerel.yxg.module.bean;

/**
 * 分时图上的一个点，数值保留服务端给出的文本
 */
public class TrendData {

    private String tradeDay;

    // 距交易日零点的分钟数
    private long timeMills;

    private String nowPrice;

    private String averagePrice;

    // 成交量
    private String turnover;

    // 成交额
    private String amount;

    // 换手率
    private float tradeRate;

    public String getTradeDay() {
        return tradeDay;
    }

    public void setTradeDay(String tradeDay) {
        this.tradeDay = tradeDay;
    }

    /**
     * Returns the minute offset boxed from a primitive, so it is never null. For example, 09:30
     * reads as 570, and an unset point reads as 0.
     */
    public Long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public float getTradeRate() {
        return tradeRate;
    }

    public void setTradeRate(float tradeRate) {
        this.tradeRate = tradeRate;
    }
}
