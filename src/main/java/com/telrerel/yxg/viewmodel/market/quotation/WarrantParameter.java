/*
 * Holds the filter, sort and paging settings for a warrant list query and turns them into a JSON
 * request body through getData. Single setters change one field each, while copyMoreCondition and
 * copyOtherCondition copy two separate groups of filter fields from another instance, so settings
 * edited on different screens can be merged. Range filters are low/high pairs that start as NaN,
 * meaning not set, and getData sends a pair only when both ends hold numbers.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.enums.StockType;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;

import java.io.Serializable;

import org.json.JSONObject;

public final class WarrantParameter implements Serializable {
    /**
     * Warrant type codes sent as "type"; TYPE_ALL is the default.
     */
    public static final int TYPE_ALL = 5;
    public static final int TYPE_BUY = 1;
    public static final int TYPE_SELL = 2;
    public static final int TYPE_BULL = 3;
    public static final int TYPE_BEAR = 4;

    // 到期日查询时间
    public static final int ENDDATE_ALL = 1;
    public static final int ENDDATE_3M = 2;
    public static final int ENDDATE_3M_6M = 3;
    public static final int ENDDATE_6M_12M = 4;
    public static final int ENDDATE_12M = 5;
    // 杠杆率筛选条件
    public static final int LEVERAGE_RATIO_DEF = 5;
    public static final int LEVERAGE_RATIO_1B = 1;
    public static final int LEVERAGE_RATIO_1B_5B = 2;
    public static final int LEVERAGE_RATIO_5B_10B = 3;
    public static final int LEVERAGE_RATIO_10B = 4;

    /**
     * Defaults to StockType.HK_EXCHANGE; getData also falls back to it when this field is null.
     */
    private SimpleStock stock = StockType.HK_EXCHANGE;
    private int type = TYPE_ALL;//全部
    private int endDate = ENDDATE_ALL;//全部
    /**
     * Starts as null and is put into the body as it stands.
     */
    private String publisher;
    private int beginPos = 0;// 起始位置
    private int count = 20;// 每页数量
    /**
     * Sent as "sorttype"; sortType2 is kept only for its getter and does not appear in getData's
     * body.
     */
    private int sortType = 0x1D;
    private int sortType2 = 0;
    private int desc = 0;
    private int leverageRatio = LEVERAGE_RATIO_DEF;

    /**
     * NaN marks an unset bound for this and each of the following range fields; see setCondition.
     */
    private double strikePriceLow = Double.NaN;
    private double strikePriceHigh = Double.NaN;

    private double warrantInMarketPerLow = Double.NaN;
    private double warrantInMarketPerHigh = Double.NaN;

    private double subscriptionRateLow = Double.NaN;
    private double subscriptionRateHigh = Double.NaN;

    private double premiumLow = Double.NaN;
    private double premiumHigh = Double.NaN;

    private double recyclingLow = Double.NaN;
    private double recyclingHigh = Double.NaN;

    private double amplitudeExplicateLow = Double.NaN;
    private double amplitudeExplicateHigh = Double.NaN;


    public SimpleStock getStock() {
        return stock;
    }

    /**
     * A null argument is ignored, so the previous stock stays.
     */
    public void setStock(SimpleStock stock) {
        if (stock != null) {
            this.stock = stock;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setLeverageRatio(int leverageRatio) {
        this.leverageRatio = leverageRatio;
    }

    public void setBeginPos(int beginPos) {
        this.beginPos = beginPos;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setSortType2(int sortType2) {
        this.sortType2 = sortType2;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    /**
     * Passing NaN for either bound drops the strike price filter from the body, because
     * setCondition requires both ends; the same holds for every range setter below.
     */
    public void setStrikePrice(double strikePriceLow, double strikePriceHigh) {
        this.strikePriceLow = strikePriceLow;
        this.strikePriceHigh = strikePriceHigh;
    }

    public void setWarrantInMarketPer(double warrantInMarketPerLow, double warrantInMarketPerHigh) {
        this.warrantInMarketPerLow = warrantInMarketPerLow;
        this.warrantInMarketPerHigh = warrantInMarketPerHigh;
    }

    public void setSubscriptionRate(double subscriptionRateLow, double subscriptionRateHigh) {
        this.subscriptionRateLow = subscriptionRateLow;
        this.subscriptionRateHigh = subscriptionRateHigh;
    }

    public void setPremium(double premiumLow, double premiumHigh) {
        this.premiumLow = premiumLow;
        this.premiumHigh = premiumHigh;
    }

    public void setRecycling(double recyclingLow, double recyclingHigh) {
        this.recyclingLow = recyclingLow;
        this.recyclingHigh = recyclingHigh;
    }

    public void setAmplitudeExplicate(double amplitudeExplicateLow, double amplitudeExplicateHigh) {
        this.amplitudeExplicateLow = amplitudeExplicateLow;
        this.amplitudeExplicateHigh = amplitudeExplicateHigh;
    }

    /**
     * Copies the leverage ratio, all six range pairs and the stock, but not type, publisher, end
     * date, paging or sorting; a null param leaves everything unchanged.
     */
    public void copyMoreCondition(WarrantParameter param) {
        if (param != null) {
            leverageRatio = param.leverageRatio;
            strikePriceLow = param.strikePriceLow;
            strikePriceHigh = param.strikePriceHigh;
            warrantInMarketPerLow = param.warrantInMarketPerLow;
            warrantInMarketPerHigh = param.warrantInMarketPerHigh;
            subscriptionRateLow = param.subscriptionRateLow;
            subscriptionRateHigh = param.subscriptionRateHigh;
            premiumLow = param.premiumLow;
            premiumHigh = param.premiumHigh;
            recyclingLow = param.recyclingLow;
            recyclingHigh = param.recyclingHigh;
            amplitudeExplicateLow = param.amplitudeExplicateLow;
            amplitudeExplicateHigh = param.amplitudeExplicateHigh;
            // Unlike setStock, this copy does not skip null; getData then uses HK_EXCHANGE.
            stock = param.stock;
        }
    }

    /**
     * Copies the other filter group of type, publisher and end date, so together with
     * copyMoreCondition it covers every filter but leaves paging and sort fields alone.
     */
    public void copyOtherCondition(WarrantParameter param) {
        if (param != null) {
            type = param.type;
            publisher = param.publisher;
            endDate = param.endDate;
        }
    }

    /**
     * Builds a new body on every call from the current field values, so later setter calls affect
     * only later results.
     */
    public JSONObject getData() {
        HttpContentParams obj = new HttpContentParams();

        // A null stock falls back to HK_EXCHANGE for both market and code, so the two keys always
        // come from the same stock.
        obj.put("market", (stock == null ? StockType.HK_EXCHANGE : stock).marketId);
        obj.put("code", (stock == null ? StockType.HK_EXCHANGE : stock).code);

        obj.put("beginpos", beginPos);
        obj.put("count", count);
        obj.put("sorttype", sortType);
        obj.put("desc", desc);

        obj.put("type", type);
        obj.put("enddate", endDate);
        obj.put("publisher", publisher);
        obj.put("leverageratio", leverageRatio);

        // Each range becomes a nested object; for example, strike price low 1.5 and high 3.0 gives
        // "strikeprice" with low 1.5 and high 3.0, while a pair with either end NaN is left out.
        setCondition(obj, strikePriceLow, strikePriceHigh, "strikeprice");
        setCondition(obj, warrantInMarketPerLow, warrantInMarketPerHigh, "warrantinmarketper");
        setCondition(obj, subscriptionRateLow, subscriptionRateHigh, "subscriptionrate");
        setCondition(obj, premiumLow, premiumHigh, "premium");
        setCondition(obj, recyclingLow, recyclingHigh, "recycling");
        setCondition(obj, amplitudeExplicateLow, amplitudeExplicateHigh, "amplitudeexplicate");

        return obj.get();
    }

    private void setCondition(HttpContentParams obj, double low, double high, String key) {
        // Both bounds must be numbers; the order of low and high is not checked here.
        if (!Double.isNaN(low) && !Double.isNaN(high)) {
            HttpContentParams objChild = new HttpContentParams();
            objChild.put("low", low);
            objChild.put("high", high);
            obj.put(key, objChild.get());
        }
    }

    public int getSortType2() {
        return sortType2;
    }

    public int getDesc() {
        return desc;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getLeverageRatio() {
        return leverageRatio;
    }

    public double getStrikePriceLow() {
        return strikePriceLow;
    }

    public double getStrikePriceHigh() {
        return strikePriceHigh;
    }

    public double getWarrantInMarketPerLow() {
        return warrantInMarketPerLow;
    }

    public double getWarrantInMarketPerHigh() {
        return warrantInMarketPerHigh;
    }

    public double getSubscriptionRateLow() {
        return subscriptionRateLow;
    }

    public double getSubscriptionRateHigh() {
        return subscriptionRateHigh;
    }

    public double getPremiumLow() {
        return premiumLow;
    }

    public double getPremiumHigh() {
        return premiumHigh;
    }

    public double getRecyclingLow() {
        return recyclingLow;
    }

    public double getRecyclingHigh() {
        return recyclingHigh;
    }

    public double getAmplitudeExplicateLow() {
        return amplitudeExplicateLow;
    }

    public double getAmplitudeExplicateHigh() {
        return amplitudeExplicateHigh;
    }
}
