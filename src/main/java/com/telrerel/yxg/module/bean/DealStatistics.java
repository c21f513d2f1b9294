/*
 * Trade volume at one price split into buy and sell sides, with ratio helpers that return 0
 * instead of dividing by a non-positive total.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

public class DealStatistics {
    public int market;
    public String code;
    /**
     * Starts as NaN rather than 0 so an unset price stands apart from a zero one; test it with
     * Double.isNaN, since NaN never equals itself.
     */
    public double price = Double.NaN;
    /**
     * Gson maps the lowercase JSON keys buyvolume and sellvolume onto these camel-case fields.
     */
    @SerializedName("buyvolume")
    public double buyVolume;
    @SerializedName("sellvolume")
    public double sellVolume;
    public double volume;

    public double getVolume() {
        return volume;
    }

    /**
     * For example, buyVolume 300 of volume 1200 gives 0.25, while volume 0 gives 0 instead of
     * Infinity or NaN.
     */
    public double getBuyRate() {
        return volume > 0 ? buyVolume / volume : 0;
    }

    public double getSellRate() {
        return volume > 0 ? sellVolume / volume : 0;
    }

    /**
     * 本价位成交量占 totalVolume 的比例
     */
    public double getVolumeRate(double totalVolume) {
        // For example, volume 500 of totalVolume 2000 gives 0.25; a totalVolume of 0 or less gives
        // 0.
        return totalVolume > 0 ? volume / totalVolume : 0;
    }
}
