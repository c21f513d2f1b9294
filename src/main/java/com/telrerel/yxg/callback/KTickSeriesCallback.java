/*
 * Receives the list of K-line period entries once they are loaded.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;

import java.util.List;

public interface KTickSeriesCallback {
    /**
     * 返回K线周期数据列表
     * @param beanList 周期数据列表
     */
    void onTickSeriesLoaded(List<KTickSeriesBean> beanList);
}
