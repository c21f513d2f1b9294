package com.telrerel.yxg.module.bean;

/**
 * 热点雷达的一只股票
 */
public class RadarDetailStockEntity {

    private String symbol;
    private Symbol marketData;
    private Object radarSummary;

    public String getSymbol() {
        return symbol;
    }

    public Symbol getMarketData() {
        return marketData;
    }

    public Object getRadarSummary() {
        return radarSummary;
    }
}
