/*
 * Page of block stocks with a total count. Each StockBean's numbers start as NaN, so absent values
 * are not mistaken for zero.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 板块资金流向列表
 */
public class BlockStockBean {

    private List<StockBean> list;
    private int total;

    public List<StockBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 一只个股的行情与主力净流入
     */
    public static class StockBean {
        public String code;
        public String name;
        public double now = Double.NaN;
        public double riserate = Double.NaN;
        public double mainNetIn = Double.NaN;
    }
}
