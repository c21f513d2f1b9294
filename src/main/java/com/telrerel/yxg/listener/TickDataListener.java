/*
 * Single callback that delivers a list of KTickSeriesBean tick entries.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;

import java.util.List;

/**
 * tick 数据监听
 *
 */
public interface TickDataListener {
    void getTickData(List<KTickSeriesBean> preTickSeriesBeanList);
}
