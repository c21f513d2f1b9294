/*
 * Receives a stock rank entity, plus a separate no-argument clear hook.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.StockRankEntity;

public interface StockRankCallback {
    void onStockRankLoaded(StockRankEntity resultBean);
    void clear();
}
