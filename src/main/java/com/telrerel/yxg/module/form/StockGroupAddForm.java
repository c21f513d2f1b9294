/*
 * Holds one request on watchlist groups: a group id and a name, plus stocks given either as bare
 * symbol strings or as StocksBean entries. Nothing here checks which combination is set.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

/**
 * 自选分组：新建、改名、删除，或向分组批量加股票
 */
public class StockGroupAddForm {

    /**
     * Integer, so a request with no group id keeps null rather than 0.
     */
    private Integer groupId;

    private String name;

    private List<String> symbols;

    private List<StocksBean> stocks;

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setStocks(List<StocksBean> stocks) {
        this.stocks = stocks;
    }

    /**
     * 批量加入分组的一只股票
     */
    public static class StocksBean {

        private String marketId;

        private String name;

        private String symbol;

        private String tradeCode;

        /**
         * StocksBean has no setters or getters, so all four values can only come from this
         * constructor.
         */
        public StocksBean(String marketId, String name, String symbol, String tradeCode) {
            this.marketId = marketId;
            this.name = name;
            this.symbol = symbol;
            this.tradeCode = tradeCode;
        }
    }
}
