/*
 * Receives the all-stock digest bean, or the Throwable when loading fails.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.AllStockDigestBean;

public interface StockDigestCallback {
    void getStockDigested(AllStockDigestBean bean);
    void getFair(Throwable t);
}
