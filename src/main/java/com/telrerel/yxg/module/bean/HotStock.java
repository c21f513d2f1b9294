/*
 * A hot sector: its own quote, its leading stocks, its up and down counts and the list it belongs
 * to. It also supplies placeholder rows and a decimals fallback for use before data arrives.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点板块：板块行情、领涨股和涨跌家数
 */
public class HotStock {
    public int type;  // 所属榜单
    public int blockId;
    public Symbol hotStock;
    public List<BaseStock> stocks;
    public int up;
    public int down;

    /**
     * 数据未到时显示的占位行数
     */
    private static final int EMPTY_COUNT = 6;

    /**
     * Returns six new instances whose fields are all null or 0. Code rendering them must cope with
     * a null hotStock and null stocks.
     */
    public static List<HotStock> createEmptyHotStockList() {
        List<HotStock> list = new ArrayList<>(EMPTY_COUNT);
        for (int i = 0; i < EMPTY_COUNT; i++) {
            list.add(new HotStock());
        }
        return list;
    }

    public int getDec() {
        // Falls back to 2 decimal places when the sector quote has not arrived yet.
        return hotStock == null ? 2 : hotStock.getDec();
    }

    /**
     * 板块本身，供打开板块详情
     */
    public BaseStock getBaseStock() {
        // Builds a new BaseStock rather than returning hotStock, so the caller gets an object
        // separate from this entry.
        BaseStock stock = new BaseStock();
        stock.copyOnly(hotStock);
        return stock;
    }
}
