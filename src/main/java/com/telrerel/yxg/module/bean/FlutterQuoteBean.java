/*
 * Describes a quote subscription: a subscription type that defaults to 1 and a list of Stock
 * entries, each holding a market id and a symbol.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class FlutterQuoteBean {

    public static class Stock extends SymbolMark {
        public int market;

        /**
         * The market value goes to SymbolMark and to this class's own market field.
         */
        public Stock(int market, String symbol) {
            super(market, symbol);
            this.market = market;
        }

        public int getMarket() {
            return market;
        }

        /**
         * Changes only the market field declared in Stock; the value handed to SymbolMark in the
         * constructor is left as it was.
         */
        public void setMarket(int market) {
            this.market = market;
        }
    }

    public int subScribeType = 1;
    public List<Stock> stockList;

    public int getSubScribeType() {
        return subScribeType;
    }

    public void setSubScribeType(int subScribeType) {
        this.subScribeType = subScribeType;
    }

    public List<Stock> getStockList() {
        return stockList;
    }

    public void setStockList(List<Stock> stockList) {
        this.stockList = stockList;
    }
}
