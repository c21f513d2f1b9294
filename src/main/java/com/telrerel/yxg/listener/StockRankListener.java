/*
 * Delivers one StockRankEntity on success, or calls a no-argument failure callback.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.StockRankEntity;

public interface StockRankListener  {
    void  getStockRank(StockRankEntity stockRankEntity);
    void  failure();
}
