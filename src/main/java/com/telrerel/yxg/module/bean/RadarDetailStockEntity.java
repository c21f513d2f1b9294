/*
 * One radar stock: its symbol string, a Symbol quote snapshot and the indicators it hit, each with
 * a title and a hex color string. Callers parse colorHex themselves; all fields are read-only and
 * may be null.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 热点雷达的一只股票
 */
public class RadarDetailStockEntity {

    private String symbol;
    private Symbol marketData;
    private List<RadarSummaryBean> radarSummary;

    public String getSymbol() {
        return symbol;
    }

    public Symbol getMarketData() {
        return marketData;
    }

    public List<RadarSummaryBean> getRadarSummary() {
        return radarSummary;
    }

    /**
     * 股票命中的一个雷达指标：名称与显示颜色
     */
    public static class RadarSummaryBean {
        private String title;
        private String colorHex;

        public String getTitle() {
            return title;
        }

        public String getColorHex() {
            return colorHex;
        }
    }
}
