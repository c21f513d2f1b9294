/*
 * Mutable row with symbol, time, price, volume and balance as display strings and an int
 * direction, each with a getter and setter.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 成交明细列表的一行，数值已格式化为显示文本
 */
public class KTickSeriesBean {

    private String symbol;
    private String time;
    /**
     * price, volume and balance are Strings, so sorting or arithmetic on them needs parsing first.
     */
    private String price;
    private String volume;
    private String balance;
    // 买卖方向
    private int direction;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
