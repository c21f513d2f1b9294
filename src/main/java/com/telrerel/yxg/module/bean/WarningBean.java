/*
 * Plain holder of one stock's price alert: market id and code, plus four thresholds, each paired
 * with an on/off flag.
 */
package com.telrerel.yxg.module.bean;

/**
 * 股价预警设置：价格上下限和涨跌幅，各自有开关
 */
public class WarningBean {

    public int marketId;

    public String code;

    public boolean upPriceSwitch;
    public double upPrice;

    public boolean downPriceSwitch;
    public double downPrice;

    public boolean upPctSwitch;
    public double upPct;

    public boolean downPctSwitch;
    public double downPct;
}
