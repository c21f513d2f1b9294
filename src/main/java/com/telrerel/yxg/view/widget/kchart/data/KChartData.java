/*
 * Holds one batch of bars with its period, and takes the symbol and fq from the bar at index 0
 * when the list has any bars.
 */
package com.telrerel.yxg.view.widget.kchart.data;

import com.telrerel.yxg.db.kline.KlineBean;

import java.util.List;

/**
 * 一批 K 线（下标 0 为最新）及其股票、周期、复权方式，交给 KChartDataManager 合并进缓存
 */
public class KChartData {

    private final List<KlineBean> klineList;
    private final String period;
    private String symbol;
    private String fq;

    public KChartData(List<KlineBean> klineList, String period) {
        this.klineList = klineList;
        this.period = period;
        // A null or empty list leaves symbol and fq null; setSymbol and setFq can fill them in
        // afterwards.
        if (klineList != null && !klineList.isEmpty()) {
            this.symbol = klineList.get(0).symbol;
            this.fq = klineList.get(0).fq;
        }
    }

    public List<KlineBean> getKlineList() {
        return klineList;
    }

    public String getPeriod() {
        return period;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getFq() {
        return fq;
    }

    public void setFq(String fq) {
        this.fq = fq;
    }
}
