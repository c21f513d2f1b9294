/*
 * Chooses the drawing view for an indicator by its type key and builds a new one on each call,
 * passing the same canvas view and indicator to whichever subclass matches. Keys not listed fall
 * back to CommonIndicatorView, so an unknown type still draws with the generic view instead of
 * failing.
 */
package com.telrerel.yxg.view.widget.kchart.layer;

import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.impl.AmountMAIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.BollIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.CommonIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.GZBGIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.KDJIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.KLineIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.KLineMAIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.LDJCIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.MacdIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.MidcourtLineMAIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.RSIIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.ShortLineMAIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.VolumeMAIndicatorView;
import com.telrerel.yxg.view.widget.kchart.layer.impl.WRIndicatorView;

public class IndicatorViewBuilder {

    /**
     * A null type throws NullPointerException from the String switch, as the throws clause
     * declares. The indicator is passed on unchecked, and AmountMAIndicatorView casts it to
     * AmountMAIndicator when drawing, so the key has to match the indicator's real type.
     */
    public static KChartIndicatorView get(String type, KChartIndicator indicator, KChartCanvasView canvasView) throws NullPointerException {
        AbstractKChartIndicatorViewBase res;
        switch (type) {
            case "KLINE_MA":
                res = new KLineMAIndicatorView(canvasView, indicator);
                break;
            case "KLINE":
                res = new KLineIndicatorView(canvasView, indicator);
                break;
            case "VOL":
                res = new VolumeMAIndicatorView(canvasView, indicator);
                break;
            case "MACD":
                res = new MacdIndicatorView(canvasView, indicator);
                break;
            // Keys are matched exactly and case-sensitively.
            case "i_dxcp_c":
                res = new ShortLineMAIndicatorView(canvasView, indicator);
                break;
            case "i_zxcp_c":
                res = new MidcourtLineMAIndicatorView(canvasView, indicator);
                break;
            case "i_gzld":
                res = new GZBGIndicatorView(canvasView, indicator);
                break;
            case "AC":
                res = new AmountMAIndicatorView(canvasView, indicator);
                break;
            case "RSI":
                res = new RSIIndicatorView(canvasView, indicator);
                break;
            case "KDJ":
                res = new KDJIndicatorView(canvasView, indicator);
                break;
            case "BOLL":
                res = new BollIndicatorView(canvasView, indicator);
                break;
            // This key equals the name WRIndicator passes to its base class.
            case "W&R":
                res = new WRIndicatorView(canvasView, indicator);
                break;
            case "i_ldjc":
                res = new LDJCIndicatorView(canvasView, indicator);
                break;
            default:
                res = new CommonIndicatorView(canvasView, indicator);
                break;
        }
        return res;
    }
}
