/*
 * Chooses the renderer for a chart layer from its type key, passing the same view and data model
 * to each one. Every listed key builds a new instance of its own renderer, and any other key falls
 * back to the generic IndicatorRenderer, so a non-null key always yields an instance.
 */
package com.telrerel.yxg.view.widget.kchart.painter;

import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.renderer.AcPainter;
import com.telrerel.yxg.view.widget.kchart.renderer.BollIndicatorRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.IndicatorRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.KdjRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.KlineCandleRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.KlineIconRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.MacdRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.MaLineRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.RsiRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.VirtualFlagRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.VolumeRenderer;
import com.telrerel.yxg.view.widget.kchart.renderer.WrLineRenderer;

public class PainterFactory {
    // 指标图 创建

    public static ChartRenderer createPainter(String type, ChartDataModel dataSource,
                                              KChartCanvasView chartView) throws NullPointerException {
        // Matching is exact and case-sensitive, so a key such as "wr" lands in the default branch.
        // A null type makes the string switch throw NullPointerException, which matches the
        // declared throws clause.
        switch (type) {
            case "KLINE":
                return new KlineCandleRenderer(chartView, dataSource);
            case "KLINE_MA":
                return new MaLineRenderer(chartView, dataSource);
            case "VOL":
                return new VolumeRenderer(chartView, dataSource);
            case "BOLL":
                return new BollIndicatorRenderer(chartView, dataSource);
            case "KDJ":
                return new KdjRenderer(chartView, dataSource);
            case "MACD":
                return new MacdRenderer(chartView, dataSource);
            case "AC":
                return new AcPainter(chartView, dataSource);
            case "RSI":
                return new RsiRenderer(chartView, dataSource);
            case "WR":
                return new WrLineRenderer(chartView, dataSource);
            case "i_gzld":
                return new VirtualFlagRenderer(chartView, dataSource);
            case "i_ldjc":
                return new KlineIconRenderer(chartView, dataSource);
            default:
                return new IndicatorRenderer(chartView, dataSource);
        }
    }
}
