/*
 * A news, report or announcement item that can link to several stocks. The item fields are
 * read-only. Each linked stock in SymbolsBean has setters for its name, symbol and quote values,
 * so the quote figures can be refreshed after the item is built.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class HomeOptionalStockListBean {
    private String id;
    private String title;
    private String media;
    private String pubDataTime;
    private String detailUrl;
    private int infoType;  // 1 新闻，2 研报，3 公告
    private List<SymbolsBean> symbols;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMedia() {
        return media;
    }

    public String getPubDataTime() {
        return pubDataTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getInfoType() {
        return infoType;
    }

    public List<SymbolsBean> getSymbols() {
        return symbols;
    }

    /**
     * The quote values start as NaN and stay NaN until set. Every comparison with NaN is false, so
     * callers must test with Double.isNaN before formatting or colouring, for example a missing
     * change_rate is neither above nor below zero.
     */
    public static class SymbolsBean {
        private String symbol;
        private String name;
        private String tradeCode;
        /**
         * Has no setter and defaults to 0 when absent.
         */
        private int marketId;
        private double current = Double.NaN;
        private double change_rate = Double.NaN;
        private double pre_close = Double.NaN;

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTradeCode() {
            return tradeCode;
        }

        public int getMarketId() {
            return marketId;
        }

        public double getCurrent() {
            return current;
        }

        /**
         * Replaces the price in place. The same SymbolsBean object is shared by anyone holding
         * this item, so all holders see the new value.
         */
        public void setCurrent(double current) {
            this.current = current;
        }

        public double getChange_rate() {
            return change_rate;
        }

        public void setChange_rate(double change_rate) {
            this.change_rate = change_rate;
        }

        public double getPre_close() {
            return pre_close;
        }

        public void setPre_close(double pre_close) {
            this.pre_close = pre_close;
        }
    }
}
