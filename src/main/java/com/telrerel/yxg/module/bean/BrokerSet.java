/*
 * Buy and sell broker lists with counts and validity flags. Gson maps them from JSON keys such as
 * "buy" and "buycount" through SerializedName. getKey builds the lookup key from market and code
 * using Stocks.getKey.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

/**
 * 买卖经纪人
 */
public final class BrokerSet implements KeyProvider {

    @SerializedName(value = "buy")
    public List<BrokerList> buyList;
    @SerializedName(value = "sell")
    public List<BrokerList> sellList;
    /**
     * The counts are separate fields read from JSON; nothing here derives them from the list
     * sizes.
     */
    @SerializedName(value = "buycount")
    public int buyCount;
    @SerializedName(value = "sellcount")
    public int sellCount;
    @SerializedName(value = "sellvalid")
    public boolean sellValid;
    @SerializedName(value = "buyvalid")
    public boolean buyValid;
    public String code;
    public String time;
    public int size;
    public int market;

    @Override
    public String getKey() {
        return Stocks.getKey(market, code);
    }
}
