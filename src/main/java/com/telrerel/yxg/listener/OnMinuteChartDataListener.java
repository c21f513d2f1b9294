/*
 * Single callback that delivers the minute data list along with the previous closing price as a
 * float.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.stock.MinuteBean;

import java.util.List;

/**
 * 分时图数据监听
 */
public interface OnMinuteChartDataListener {
    void getMinuteData(List<MinuteBean> minuteList, float preClosePrice);
}
