/*
 * Read-only counts: buy and sell totals as longs, and their percentages as strings that are kept
 * as given and not computed here.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 买卖单数统计，百分比为文本
 */
public class BuySellOrdersBean {

    private String buyCntPercent;
    private long buyTotal;
    private String sellCntPercent;
    private long sellTotal;

    public String getBuyCntPercent() {
        return buyCntPercent;
    }

    public long getBuyTotal() {
        return buyTotal;
    }

    public String getSellCntPercent() {
        return sellCntPercent;
    }

    public long getSellTotal() {
        return sellTotal;
    }
}
