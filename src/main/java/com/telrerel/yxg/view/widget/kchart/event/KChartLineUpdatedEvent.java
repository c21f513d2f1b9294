/*
 * Event that carries a freshly updated batch of K-line beans with their period; the symbol is read
 * from the first bean, and the adjustment type stays null until setFq is called.
 */
package com.telrerel.yxg.view.widget.kchart.event;

import com.telrerel.yxg.db.kline.KlineBean;

import java.util.List;

/**
 * @description k线行情数据更新
 */
public class KChartLineUpdatedEvent {

    private String fq;

    private String period;

    private String symbol;

    private List<KlineBean> beans;

    public KChartLineUpdatedEvent(List<KlineBean> beans, String period) {
        this.beans = beans;
        this.period = period;
        // Requires a non-empty list, because get(0) on an empty one throws
        // IndexOutOfBoundsException.
        this.symbol = beans.get(0).getSymbol();
    }

    public List<KlineBean> getBeans() {
        return beans;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getSymbol() {
        return this.symbol;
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
