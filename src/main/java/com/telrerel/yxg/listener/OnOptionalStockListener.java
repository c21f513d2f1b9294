/*
 * Callbacks for a user's stock lists. They cover clearing history, receiving group or stock lists
 * with an isHead flag and a group id, adding a single stock, and removing a list of stocks.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;

import java.util.List;

public interface OnOptionalStockListener {
    void clearHistory();

    void getMyStockList(List<MyGroupsBean> data, boolean isHead, int groupId);

    void addStock(StockSummaryBean response);

    void removeStock(List<StockSummaryBean> simpleStockList);

    void getStockList(List<StockSummaryBean> data, boolean isHead, int groupId);
}
