/*
 * Two drawing calls per indicator, both given the shared KChartState and the target Canvas.
 */
package com.telrerel.yxg.view.widget.kchart.painter;

import android.graphics.Canvas;

import com.telrerel.yxg.view.widget.kchart.KChartState;

/**
 * 一个指标的绘制器：draw 画图形，drawLayer 画图例、标签等上层内容
 */
public interface ChartRenderer {

    void draw(KChartState state, Canvas canvas);

    void drawLayer(KChartState state, Canvas canvas);
}
