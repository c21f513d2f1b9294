/*
 * Callback interface through which a KChartCanvasView reports moves, zooms, long-press drags,
 * indicator switches and the fill-screen click, each call passing the view and a KChartState. Only
 * onKChartViewMove returns a value, and implementers decide what it means.
 */
package com.telrerel.yxg.view.widget.kchart.listener;

import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;

/**
 * <p>
 * k线子view的各种操作时间都将反射到这个监听器接口中
 * <p>
 */
public interface KChartKLineViewActionListener {
    boolean onKChartViewMove(KChartCanvasView canvasView, KChartState state, int lastPosition);

    /**
     * kchartview数据缩放响应
     *
     * @param canvasView    KChartCanvasView实例对象
     * @param state         缩放后的state
     * @param direction     缩放方向
     */
    void onKChartViewZoom(KChartCanvasView canvasView, KChartState state, int direction);

    void onKChartViewLongPressedMoving(KChartCanvasView canvasView, KChartState state, int longPressedX);

    void onIndicatorChanged(KChartCanvasView canvasView, KChartState state, String indicator);

    void onFillScreenClick(KChartCanvasView canvasView, KChartState state);
}
