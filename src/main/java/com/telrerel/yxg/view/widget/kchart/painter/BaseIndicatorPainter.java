/*
 * Shared base for chart renderers. It keeps the canvas view and data model passed to the
 * constructor, and offers helpers that read padding and resources from that view, pick a candle
 * colour, and map icon keys to the view's bitmaps. Subclasses implement the ChartRenderer drawing
 * methods and use these helpers for layout and colours.
 */
package com.telrerel.yxg.view.widget.kchart.painter;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;

public abstract class BaseIndicatorPainter<T> implements ChartRenderer {
    protected final KChartCanvasView chartView;
    protected final ChartDataModel dataSource;

    public BaseIndicatorPainter(KChartCanvasView chartView, ChartDataModel dataSource) {
        this.chartView = chartView;
        this.dataSource = dataSource;
    }

    protected Resources getResources2() {
        return chartView.getResources();
    }

    protected float getTopPadding() {
        return chartView.getPaddingTop();
    }

    protected float getLeftPadding() {
        return chartView.getPaddingLeft();
    }

    /**
     * A close above the open gives colorMa5 and a close below gives colorBorder. A flat candle is
     * compared with the previous close: lower gives colorBorder, equal or higher gives colorMa5,
     * and the first position or a null previous bean gives colorMa10. Example: open = close = 10
     * after a previous close of 11 gives colorBorder.
     */
    protected int getCandleColor(KlineBean curBean, KlineBean preBean, int position) {
        float curClose = curBean.closeFloat;
        float curOpen = curBean.openFloat;
        if (curClose > curOpen) {
            return KChartColors.colorMa5;
        } else if (curClose < curOpen) {
            return KChartColors.colorBorder;
        } else {
            if (position == 0 || preBean == null) {
                return KChartColors.colorMa10;
            }
            return curClose < preBean.closeFloat ? KChartColors.colorBorder : KChartColors.colorMa5;
        }
    }

    /**
     * Keys are matched exactly and case-sensitively. Any other key returns null, and a null key
     * makes the string switch throw NullPointerException.
     */
    public Bitmap getIconBitmap(String type) {
        switch (type) {
            case "buy":
                return chartView.getLdjcBuyBitmap();
            case "sell":
                return chartView.getLdjcSellBitmap();
            case "PP":
                return chartView.getSunBitmap();
            case "TL":
                return chartView.getLightingBitmap();
            case "AL":
                return chartView.getRedArrowBitmap();
            case "DL":
                return chartView.getMoonBitmap();
            case "money":
                return chartView.getMoneyBitmap();
            case "mine":
                return chartView.getMineBitmap();
            case "eye":
                return chartView.getEyeBitmap();

            case "rotate_90_start":
                return chartView.getLdjcRotate90StartBitmap();
            case "rotate_91_start":
                return chartView.getLdjcRotate91StartBitmap();
            case "rotate_92_start":
                return chartView.getLdjcRotate92StartBitmap();

            default:
                return null;
        }
    }
}
