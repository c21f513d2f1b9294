/*
 * Static facade over StockDao: each method fetches the DAO from ZyDatabase.get() at call time and
 * passes its arguments through unchanged, so this class keeps no state and adds no checks.
 */
package com.telrerel.yxg.db.stock;

import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

/**
 * 股票代码对照表的读写。
 */
public class StockDbManager {

    /**
     * Looked up on every call instead of stored in a field, so each method uses whichever database
     * ZyDatabase.get() returns at that moment.
     */
    private static StockDao dao() {
        return ZyDatabase.get().getStockDao();
    }

    public static void saveAll(StockDigest... stockDigests) {
        dao().insert(stockDigests);
    }

    public static List<StockDigest> getAllStocks() {
        return dao().queryAll();
    }

    /**
     * 已同步到的最大同步时间，表为空时为 0。
     */
    public static long getMaxSyncTime() {
        return dao().queryMaxSyncTime();
    }

    public static StockDigest getStockBySymbol(String symbol) {
        return dao().queryBySymbol(symbol);
    }

    /**
     * 按行情代码查，不限市场。
     */
    public static List<StockDigest> getStockByCode(String code) {
        return dao().queryByCode(code);
    }

    /**
     * 列表里哪些是股票代码（symbol）。
     */
    public static List<StockDigest> getStockByStockList(List<String> symbols) {
        // Makes the same queryBySymbol(null, symbols) call as getStockBySymbolList, so both
        // methods return the same rows for the same list.
        return dao().queryBySymbol(null, symbols);
    }

    public static List<StockDigest> getStockBySymbolList(List<String> symbols) {
        return dao().queryBySymbol(null, symbols);
    }
}
