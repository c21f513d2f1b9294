/*
 * Same ranking request as PlateDigestBean, but it names the sector by marketId and a String code
 * instead of a blockID. Every field is write-only; unset ints stay 0 and code stays null.
 */
package com.telrerel.yxg.module.bean;

/**
 * 板块排行请求（按市场和代码）
 */
public class PlateDigestNewBean {

    private int marketId;
    private String code;
    private int desc;
    private int startPos;
    private int type;
    private int count;
    private int level;

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
