/*
 * Contract shared by chart indicators and cached by IndicatorBuilder: execute() computes data and
 * is re-run by IndicatorBuilder.onDataChanged, getAtIndex and getDataPoints read points by index,
 * and destroy() is called from IndicatorBuilder.clear before an indicator leaves the cache.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;

import java.util.List;

/**
 * K线图附图指标接口
 */
public interface KChartIndicator {

    /**
     * 执行计算
     */
    void execute();

    /**
     * 进行模拟加载更多
     */
    void executeLoadMore();

    /**
     * 获取所有点的范围
     *
     * @param state
     */
    void findMaxMinWithState(KChartState state);

    void destroy();

    float getYMax();

    float getYMin();

    String getIndicatorNum();

    String getIndicatorName();

    String getTitle();

    String getName();

    String getSymbol();

    KlineBean getAtIndex(int index);

    /**
     * 区间数据
     *
     * @param fromIndex ，下标左侧，包含索引处
     * @param toIndex   ，下标右侧，包含索引处
     * @return
     */
    List getDataPoints(int fromIndex, int toIndex);
}
