/*
 * Delivers MyGroupsBean groups with an isPrice flag and an overall stock count, and separately
 * passes a list of Symbols to remove.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public interface MyStockListCallback {
    void getMyStockList(List<MyGroupsBean> groupList, boolean isPrice, int allFenZuStockCount);

    void removeStock(List<Symbol> list);
}
