/*
 * Single callback that delivers the StockSummaryBean list returned by a search.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.StockSummaryBean;

import java.util.List;

public interface OnSearchStockListener {
    void getSearchResult(List<StockSummaryBean> data);
}
