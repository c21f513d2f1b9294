/*
 * Single callback that delivers one StockSummaryBean as the stock index result.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.StockSummaryBean;

public interface OnStockIndexListener {
    void getStockIndex(StockSummaryBean stockIndex);
}
