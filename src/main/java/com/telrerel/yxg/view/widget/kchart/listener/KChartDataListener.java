package com.telrerel.yxg.view.widget.kchart.listener;

import com.telrerel.yxg.view.widget.kchart.event.KChartLineUpdatedEvent;

/**
 * <p>
 * k线数据更新监听
 * <p>
 */
public interface KChartDataListener {
    //数据更新
    void onKChartDataUpdated(KChartLineUpdatedEvent updatedEvent);
}
