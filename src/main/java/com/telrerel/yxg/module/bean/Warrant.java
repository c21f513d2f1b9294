/*
 * Gson-mapped row of a warrant list. Its quote fields start as NaN, so values the JSON omits read
 * as unknown rather than zero. copy and copyPush merge a Symbol quote into the row and keep any
 * field the Symbol leaves NaN. getKey builds the lookup key from market id and code.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

/**
 * 窝轮列表（77）的一行，行情部分随 Symbol 更新
 */
public class Warrant implements KeyProvider {

    @SerializedName("market")
    public int marketId;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /**
     * NaN rather than 0 marks a value that has not been received yet.
     */
    @SerializedName("now")
    public double price = Double.NaN;

    @SerializedName("change")
    public double change = Double.NaN;

    @SerializedName("riserate")
    public double changePct = Double.NaN;

    @SerializedName("volume")
    public double volume = Double.NaN;

    @SerializedName("amount")
    public double amount = Double.NaN;

    // 到期日 yyyyMMdd
    @SerializedName("expiredate")
    public String endDate;

    @SerializedName("strikeprice")
    public double strikePrice = Double.NaN;

    @SerializedName("warrantinmarket")
    public double warrantInMarket = Double.NaN;

    @SerializedName("warrantinmarketper")
    public double warrantInMarketPer = Double.NaN;

    @SerializedName("premium")
    public double premium = Double.NaN;

    @SerializedName("inout")
    public double inout = Double.NaN;

    @SerializedName("amplitudeexplicate")
    public double amplitudeExplicate = Double.NaN;

    @SerializedName("levertrue")
    public double levertrue = Double.NaN;

    @SerializedName("recycling")
    public double recycling = Double.NaN;

    @SerializedName("recyclingdiff")
    public double recyclingDiff = Double.NaN;

    @SerializedName("leverageratio")
    public double leverageRatio = Double.NaN;

    @SerializedName("subscriptionrate")
    public double subscriptionRate = Double.NaN;

    @SerializedName("delta")
    public double delta = Double.NaN;

    // 分页：本页起始位置和总数，由调用方写入
    public int beginPos;

    public int totalCount;

    /**
     * 用行情补齐名称和最新行情
     */
    public void copy(Symbol o) {
        if (o == null) return;
        // A null name on the Symbol keeps the row's current name instead of clearing it.
        if (o.name != null) name = o.name;
        copyPush(o);
    }

    /**
     * 合并推送的行情，NaN 保留原值
     */
    public void copyPush(Symbol o) {
        if (o == null) return;
        price = checkValue(o.price, price);
        volume = checkValue(o.volume, volume);
        amount = checkValue(o.amount, amount);
        changePct = checkValue(o.riseRate, changePct);
        // change is recomputed only when both price and lastClose are known. For example, price
        // 1.25 and lastClose 1.20 give a change of 0.05. If either is NaN, the old change is kept.
        if (!Double.isNaN(o.price) && !Double.isNaN(o.lastClose)) {
            change = o.price - o.lastClose;
        }
    }

    /**
     * Returns old when value is NaN, so a push that lacks a field never overwrites a value that is
     * already known.
     */
    private static double checkValue(double value, double old) {
        return Double.isNaN(value) ? old : value;
    }

    @Override
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }
}
