/*
 * One read-only ranking row: sector name, code, market and average rise, the same sector fields as
 * PlateInfoEntity without the leading stock.
 */
package com.telrerel.yxg.module.bean;

/**
 * 板块排行的一条（DZ 扩展 1203）
 */
public class PlateRankEntity {

    private String blockName;
    private String blockCode;
    private int blockMarket;
    private double avgRise;

    public String getBlockName() {
        return blockName;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public int getBlockMarket() {
        return blockMarket;
    }

    public double getAvgRise() {
        return avgRise;
    }
}
