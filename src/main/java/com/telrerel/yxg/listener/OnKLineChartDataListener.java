package com.telrerel.yxg.listener;

import com.telrerel.yxg.db.kline.KlineBean;

import java.util.List;

/**
 * K线图数据监听
 */
public interface OnKLineChartDataListener {
    /**
     * 首次数据
     */
    void getKLineData(List<KlineBean> dayKLineList, String indexName);

    /**
     * 左移加载数据
     */
    void getMoreKLineData(List<KlineBean> dayKLineList,String indexName);
}
