/*
 * Delivers self-selected stock lists with an isPrice flag, a failure signal, and an empty-list
 * notice.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;

import java.util.List;

public interface SelfStockCallback {
    void getData(List<HomeOptionalStockListBean> list, boolean isPrice);
    void getDataFair(boolean isFair);
    void emptySelfStock();
}
