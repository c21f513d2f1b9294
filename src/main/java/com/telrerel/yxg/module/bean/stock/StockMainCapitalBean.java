/*
 * Holds a stock's money-flow data: a refresh interval and a list of entries, each splitting flow
 * into zhuliFlow, mediumFlow and littleFlow. Each FlowBean keeps inflow, outflow and net amount as
 * BigDecimal so that sums stay exact, and every field is read-only through getters.
 */
package com.telrerel.yxg.module.bean.stock;

import java.math.BigDecimal;
import java.util.List;

/**
 * 个股资金流向：versionDate 为下次刷新的间隔（毫秒）
 */
public class StockMainCapitalBean {

    /**
     * As an int of milliseconds, this can hold at most 2147483647 ms, about 24.8 days.
     */
    private int versionDate;
    private List<FixedListBean> fixedList;

    public int getVersionDate() {
        return versionDate;
    }

    public List<FixedListBean> getFixedList() {
        return fixedList;
    }

    public static class FixedListBean {

        private FlowBean zhuliFlow;
        private FlowBean mediumFlow;
        private FlowBean littleFlow;

        public FlowBean getZhuliFlow() {
            return zhuliFlow;
        }

        public FlowBean getMediumFlow() {
            return mediumFlow;
        }

        public FlowBean getLittleFlow() {
            return littleFlow;
        }
    }

    /**
     * 一类资金的流入、流出和净额
     */
    public static class FlowBean {

        private BigDecimal turnoverIn;
        private BigDecimal turnoverOut;
        /**
         * Stored as given; nothing here derives it from turnoverIn and turnoverOut.
         */
        private BigDecimal netTurnover;

        public BigDecimal getTurnoverIn() {
            return turnoverIn;
        }

        public BigDecimal getTurnoverOut() {
            return turnoverOut;
        }

        public BigDecimal getNetTurnover() {
            return netTurnover;
        }
    }
}
