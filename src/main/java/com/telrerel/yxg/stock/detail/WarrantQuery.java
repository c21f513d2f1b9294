/*
 * Holds the filter, paging and sort settings for a warrant list request, and getData turns them
 * into a JSON object. Each range filter uses NaN for an unset bound and is sent only when both
 * bounds are set. copyMoreCondition and copyOtherCondition copy two separate groups of fields, so
 * one query can take its range filters from one source and its type, publisher and end date from
 * another. The underlying stock defaults to IndexStockConstants.HKEX_00388.
 */
package com.telrerel.yxg.stock.detail;

import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.network.net.request.JsonParams;

import java.io.Serializable;

import org.json.JSONObject;

public final class WarrantQuery implements Serializable {
    /** 认购/认售：认购 */
    public static final int TYPE_BUY = 1;
    /** 认购/认售：认售 */
    public static final int TYPE_SELL = 2;
    /** 牛证 */
    public static final int TYPE_BULL = 3;
    /** 熊证 */
    public static final int TYPE_BEAR = 4;
    /** 认购+认售+牛证+熊证 */
    public static final int TYPE_ALL = 5;

    /** 到期日范围：全部 */
    public static final int ENDDATE_ALL = 1;
    /** 到期日范围：3个月内 */
    public static final int ENDDATE_3M = 2;
    /** 到期日范围：3-6个月 */
    public static final int ENDDATE_3M_6M = 3;
    /** 到期日范围：6-12个月 */
    public static final int ENDDATE_6M_12M = 4;
    /** 到期日范围：12个月以上 */
    public static final int ENDDATE_12M = 5;

    /** 杠杆比率：> 1倍 */
    public static final int LEVERAGE_RATIO_1B = 1;
    /** 杠杆比率：> 1倍 && < 5倍 */
    public static final int LEVERAGE_RATIO_1B_5B = 2;
    /** 杠杆比率：> 5倍 && < 10倍 */
    public static final int LEVERAGE_RATIO_5B_10B = 3;
    /** 杠杆比率：> 10倍 */
    public static final int LEVERAGE_RATIO_10B = 4;
    /** 杠杆比率：默认 */
    public static final int LEVERAGE_RATIO_DEF = 5;

    /** 杠杆比率 */
    private int leverageRatio = LEVERAGE_RATIO_DEF;
    /** 行使价范围 */
    private double strikePriceLow = Double.NaN;
    /**
     * Upper bound paired with strikePriceLow. The same low/high pairing and NaN-as-unset rule
     * applies to each range below.
     */
    private double strikePriceHigh = Double.NaN;
    /** 价内/价外范围 */
    private double warrantInMarketPerLow = Double.NaN;
    private double warrantInMarketPerHigh = Double.NaN;
    /** 换股率范围 */
    private double subscriptionRateLow = Double.NaN;
    private double subscriptionRateHigh = Double.NaN;
    /** 溢价范围 */
    private double premiumLow = Double.NaN;
    private double premiumHigh = Double.NaN;
    /** 回收率范围 */
    private double recyclingLow = Double.NaN;
    private double recyclingHigh = Double.NaN;
    /** 引伸波幅范围 */
    private double amplitudeExplicateLow = Double.NaN;
    private double amplitudeExplicateHigh = Double.NaN;

    /**
     * Default underlying stock. setStock ignores null, and getData falls back to the same constant
     * if stock is null.
     */
    private SimpleStock stock = IndexStockConstants.HKEX_00388;

    /** 权证类型 */
    private int type = TYPE_ALL;
    /** 权证发行人 */
    private String publisher;
    /** 到期日范围 */
    private int endDate = ENDDATE_ALL;

    /** 起始位置 */
    private int beginPos = 0;
    /** 请求数量 */
    private int count = 20;
    /** 排序类型 */
    private int sortType = 29;
    /**
     * Not written by getData; it is only stored here and read back through getSortType2.
     */
    private int sortType2 = 0;
    /** 排列方式 */
    private int desc = 0;

    public SimpleStock getStock() {
        return stock;
    }

    /**
     * A null argument keeps the current stock.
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
     * Bounds are stored as given, without being put in order. NaN for either bound leaves the
     * range out of the request.
     */
    public void setStrikePrice(double low, double high) {
        strikePriceLow = low;
        strikePriceHigh = high;
    }

    public void setWarrantInMarketPer(double low, double high) {
        warrantInMarketPerLow = low;
        warrantInMarketPerHigh = high;
    }

    public void setSubscriptionRate(double low, double high) {
        subscriptionRateLow = low;
        subscriptionRateHigh = high;
    }

    public void setPremium(double low, double high) {
        premiumLow = low;
        premiumHigh = high;
    }

    public void setRecycling(double low, double high) {
        recyclingLow = low;
        recyclingHigh = high;
    }

    public void setAmplitudeExplicate(double low, double high) {
        amplitudeExplicateLow = low;
        amplitudeExplicateHigh = high;
    }

    /**
     * Copies the leverage ratio, all range bounds and the stock. It leaves type, publisher, end
     * date, paging and sorting alone, and a null query changes nothing.
     */
    public void copyMoreCondition(WarrantQuery query) {
        if (query != null) {
            leverageRatio = query.leverageRatio;
            strikePriceLow = query.strikePriceLow;
            strikePriceHigh = query.strikePriceHigh;
            warrantInMarketPerLow = query.warrantInMarketPerLow;
            warrantInMarketPerHigh = query.warrantInMarketPerHigh;
            subscriptionRateLow = query.subscriptionRateLow;
            subscriptionRateHigh = query.subscriptionRateHigh;
            premiumLow = query.premiumLow;
            premiumHigh = query.premiumHigh;
            recyclingLow = query.recyclingLow;
            recyclingHigh = query.recyclingHigh;
            amplitudeExplicateLow = query.amplitudeExplicateLow;
            amplitudeExplicateHigh = query.amplitudeExplicateHigh;
            stock = query.stock;
        }
    }

    /**
     * Copies only the type, publisher and end-date filters, leaving every field handled by
     * copyMoreCondition unchanged.
     */
    public void copyOtherCondition(WarrantQuery query) {
        if (query != null) {
            type = query.type;
            publisher = query.publisher;
            endDate = query.endDate;
        }
    }

    /**
     * Builds a fresh JSON object on each call from the current field values. The paging, sort,
     * type, date and leverage values are always included, while range keys appear only when set.
     */
    public JSONObject getData() {
        JsonParams jsonParams = new JsonParams();
        {
            // Falls back to the default stock's market and code when stock is null.
            jsonParams.put("market", (stock != null) ? stock.marketId : IndexStockConstants.HKEX_00388.marketId);
            jsonParams.put("code", (stock != null) ? stock.code : IndexStockConstants.HKEX_00388.code);
            jsonParams.put("beginpos", beginPos);
            jsonParams.put("count", count);
            jsonParams.put("sorttype", sortType);
            jsonParams.put("desc", desc);
            jsonParams.put("type", type);
            jsonParams.put("enddate", endDate);
            jsonParams.put("publisher", publisher);
            jsonParams.put("leverageratio", leverageRatio); // 杠杆比率
            setCondition(jsonParams, strikePriceLow, strikePriceHigh, "strikeprice"); // 行使价范围
            setCondition(jsonParams, warrantInMarketPerLow, warrantInMarketPerHigh, "warrantinmarketper"); // 价内/价外范围
            setCondition(jsonParams, subscriptionRateLow, subscriptionRateHigh, "subscriptionrate"); // 换股率范围
            setCondition(jsonParams, premiumLow, premiumHigh, "premium"); // 溢价范围
            setCondition(jsonParams, recyclingLow, recyclingHigh, "recycling"); // 回收率范围
            setCondition(jsonParams, amplitudeExplicateLow, amplitudeExplicateHigh, "amplitudeexplicate"); // 引伸波幅范围
        }
        return jsonParams.getJson();
    }

    /**
     * Adds key only when both bounds are numbers. With strike price bounds 10 and 20, the request
     * gets "strikeprice": {"low": 10, "high": 20}; with 10 and NaN, "strikeprice" is left out.
     */
    private void setCondition(JsonParams params, double low, double high, String key) {
        if (!Double.isNaN(low) && !Double.isNaN(high)) {
            JsonParams other = new JsonParams();
            other.put("low", low);
            other.put("high", high);
            // The range is nested as its own JSON object under key.
            params.put(key, other.getJson());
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
