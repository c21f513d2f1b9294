/*
 * Maps one futures sub-market record from JSON, holding its trade code, its ids and its names.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

public class FuturesSubMarket implements KeyProvider {
    //交易代码
    @SerializedName(value = "tradecode")
    public String code;

    //子市场id
    @SerializedName(value = "submarketid")
    public int marketId;

    @SerializedName(value = "market")
    public int parentMarketId;

    // 子市场名称
    @SerializedName(value = "submarkettname")
    public String tName;

    @SerializedName(value = "submarketname")
    public String name;

    @SerializedName(value = "py")
    public String py;

    /**
     * Uses the sub-market id, not parentMarketId, so the parent market plays no part in the key.
     */
    @Override
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }
}
