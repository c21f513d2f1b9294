/*
 * Common base for indicator views: it keeps the indicator that supplies data and the canvas view
 * that supplies resources, padding and bitmaps, and forwards symbol and name queries to the
 * indicator. Subclasses add draw and drawMessage and use the helpers here for candle colour, price
 * formatting and marker bitmaps chosen by a type string.
 */
package com.telrerel.yxg.view.widget.kchart.layer;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.NumberUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;

public abstract class AbstractKChartIndicatorViewBase<T> implements KChartIndicatorView {

    /**
     * Source of the data points and of the name and symbol this view reports.
     */
    protected final KChartIndicator chartIndicator;
    protected final KChartCanvasView canvasView;

    public AbstractKChartIndicatorViewBase(KChartCanvasView canvasView, KChartIndicator indicator) {
        this.canvasView = canvasView;
        this.chartIndicator = indicator;
    }

    @Override
    public String getSymbol() {
        return chartIndicator.getSymbol();
    }

    @Override
    public String getName() {
        return chartIndicator.getName();
    }

    /**
     * 获取资源
     *
     * @return ：资源
     */
    protected Resources getResources() {
        return canvasView.getResources();
    }

    /**
     * 获取Padding
     */
    protected float getPaddingTop() {
        return canvasView.getPaddingTop();
    }

    protected float getPaddingLeft() {
        return canvasView.getPaddingLeft();
    }

    /**
     * 获取K线颜色
     *
     * @param kLine
     * @param last
     * @param index
     */
    protected int getKLineColor(KlineBean kLine, KlineBean last, int index) {
        // Rising bars are red and falling bars green; when open equals close the close is compared
        // with last, e.g. close 10 after a last close of 11 gives green, and equal closes give
        // red. Without a usable last (index 0 or null) the colour is black.
        int color;
        if (kLine.closeFloat > kLine.openFloat) {
            color = ColorCatalog.redColor;
        } else if (kLine.closeFloat < kLine.openFloat) {
            color = ColorCatalog.greenColor;
        } else if (index != 0 && last != null) {
            color = kLine.closeFloat < last.closeFloat ?
                    ColorCatalog.greenColor : ColorCatalog.redColor;
        } else {
            color = ColorCatalog.blackColor;
        }
        return color;
    }

    protected String formatNumber(float d) {
        return NumberUtil.formatPrice(d);
    }

    /**
     * Unknown type strings leave the result null; a null aType throws NullPointerException, as any
     * switch on a String does.
     */
    public Bitmap getBitmap(String aType) {
        Bitmap btm = null;
        switch (aType) {
            case "PP":
                btm = canvasView.getSunBitmap();
                break;
            case "DL":
                btm = canvasView.getMoonBitmap();
                break;
            case "TL":
                btm = canvasView.getLightingBitmap();
                break;
            case "buy":
                btm = canvasView.getLdjcBuyBitmap();
                break;
            case "sell":
                btm = canvasView.getLdjcSellBitmap();
                break;
            case "money":
                btm = canvasView.getMoneyBitmap();
                break;
            case "mine":
                btm = canvasView.getMineBitmap();
                break;
            case "eye":
                btm = canvasView.getEyeBitmap();
                break;
            case "rotate_90_start":
                btm = canvasView.getLdjcRotate90StartBitmap();
                break;
            case "rotate_91_start":
                btm = canvasView.getLdjcRotate91StartBitmap();
                break;
            case "rotate_92_start":
                btm = canvasView.getLdjcRotate92StartBitmap();
                break;
        }
        return btm;
    }
}
