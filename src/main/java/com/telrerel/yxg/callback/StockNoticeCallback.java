/*
 * Receives a stock notice bean and a stock selection record through two separate calls.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.module.bean.StockSelectionRecord;

public interface StockNoticeCallback {
    void getStockNotice(HostposStockNotice notice);
    void getStockSelectionRecord(StockSelectionRecord record);
}
