/*
 * One 7x24 flash news item: its id, time and summary as text, plus the stocks it mentions. Each
 * TickersBean keeps change_rate as a String, so it must be parsed before any numeric use.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 7x24 快讯
 */
public class SevenNewsBean {

    private String newsId;
    /**
     * Plain text rather than a parsed time, so sorting by it compares strings.
     */
    private String time;
    private String summary;
    private List<TickersBean> tickers;

    public String getNewsId() {
        return newsId;
    }

    public String getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public List<TickersBean> getTickers() {
        return tickers;
    }

    /**
     * 快讯提到的股票
     */
    public static class TickersBean {

        private String symbol;
        private String name;
        private String change_rate;

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public String getChange_rate() {
            return change_rate;
        }
    }
}
