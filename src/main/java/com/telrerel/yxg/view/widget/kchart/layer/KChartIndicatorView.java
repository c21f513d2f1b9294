package com.telrerel.yxg.view.widget.kchart.layer;

import android.graphics.Canvas;

import com.telrerel.yxg.view.widget.kchart.KChartState;

/**
 * 图形指标Indicator视图接口
 *
 */
public interface KChartIndicatorView {

    /**
     * 绘制
     *
     * @param state  ：状态
     * @param canvas ：画布
     */
    void draw(KChartState state, Canvas canvas);

    /**
     * 获取标识符
     *
     * @return ：标识
     */
    String getSymbol();

    /**
     * 获取名称
     *
     * @return ：名称
     */
    String getName();

    /**
     * 绘制消息
     *
     * @param state  ：状态
     * @param canvas ：画布
     */
    void drawMessage(KChartState state, Canvas canvas);
}
