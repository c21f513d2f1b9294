/*
 * Single callback that delivers an AllStockDigestBean result.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.AllStockDigestBean;

public interface OnStocksDigestedListener {

    void getStockDigested(AllStockDigestBean allStockDigestBean);
}
