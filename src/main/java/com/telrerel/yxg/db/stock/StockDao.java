/*
 * Declares the stock record operations: single, multi and full lookups by symbol or code, inserts,
 * deletes, updates, a full clear and the latest sync time.
 */
package com.telrerel.yxg.db.stock;

import java.util.List;

public interface StockDao {

    StockDigest queryBySymbol(String symbol);

    List<StockDigest> queryBySymbol(String symbols, List<String> symbol);

    List<StockDigest> queryAll();

    /**
     * Overloaded with the List form below, so markets can be passed either inline or as a list.
     */
    List<StockDigest> queryByCode(String code, String... market);

    List<StockDigest> queryByCode(String code, List<String> market);

    void insert(StockDigest... stockDigests);

    int delete(StockDigest stockDigest);

    int update(StockDigest stockDigest);

    long queryMaxSyncTime();

    int deleteAll();
}
