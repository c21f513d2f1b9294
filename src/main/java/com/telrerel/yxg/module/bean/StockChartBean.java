/*
 * Generic holder of chart points plus a previous-close string. Because the set is a LinkedHashSet,
 * a point that equals one already present is dropped. getDataSet hands out the live set, so
 * callers add points to it directly.
 */
package com.telrerel.yxg.module.bean;

import java.util.AbstractSet;
import java.util.LinkedHashSet;

/**
 * 分时图数据和昨收
 */
public class StockChartBean<T> {

    // 按时间顺序加入的分时点
    private final AbstractSet<T> dataSet = new LinkedHashSet<>();
    private String yesterdayClose;

    public AbstractSet<T> getDataSet() {
        return dataSet;
    }

    public String getYesterdayClose() {
        return yesterdayClose;
    }

    public void setYesterdayClose(String yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
    }
}
