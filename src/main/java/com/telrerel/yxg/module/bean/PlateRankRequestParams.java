/*
 * Identifies one sector by market id and code; write-only, and an unset market stays 0.
 */
package com.telrerel.yxg.module.bean;

/**
 * 板块排行请求中的一个板块
 */
public class PlateRankRequestParams {

    private int marketId;
    private String code;

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
