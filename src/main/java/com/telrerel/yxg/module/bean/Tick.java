/*
 * Holds one trade record. getKey joins the time, millisecond, price and volume so that paged tick
 * lists can drop repeated trades.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.KeyProvider;

/**
 * 一笔成交：时间、毫秒、标志、价格、成交量、成交额、方向
 */
public class Tick implements KeyProvider {

    public String time;

    public String serverTime;

    public long millisecond;

    // 1 主动买入，-1 主动卖出，其余为中性盘
    public int flag;

    /**
     * NaN rather than 0 marks a price, volume or amount that was never set.
     */
    public double price = Double.NaN;

    public double volume = Double.NaN;

    public double amount = Double.NaN;

    public int type;

    /**
     * 买卖标志：主动买入为 A，主动卖出为 B，其余为空
     */
    public String getFlagString() {
        if (flag == 1) {
            return "A";
        } else if (flag == -1) {
            return "B";
        }
        return "";
    }

    /**
     * 同一时刻、同价同量视为同一笔（翻页拼接逐笔时去重）
     */
    @Override
    public String getKey() {
        // Time 09:30:00, millisecond 120, price 10.5 and volume 300 give 09:30:00_120_10.5_300.0,
        // and an unset value appears as NaN.
        return time + "_" + millisecond + "_" + price + "_" + volume;
    }
}
