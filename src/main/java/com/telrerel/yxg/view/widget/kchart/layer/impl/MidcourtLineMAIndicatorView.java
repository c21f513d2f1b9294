/*
 * Fills one coloured box per candle between two values from the indicator and draws no header
 * text. draw caches the layout sizes in fields and fetches the rows of the visible window. It then
 * hands them to drawStickLine, which maps each row's key back to a candle index and places the box
 * in that candle's slot.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.MidcourtLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.List;

/**
 * 中轨线ma指标
 */
public class MidcourtLineMAIndicatorView extends AbstractKChartIndicatorViewBase {

    protected List<KlineBean> mKLineList;
    private float x0;

    private MidcourtLineMAIndicator midcourtLineMAIndicator;
    private float itemWidth;
    private float paintWidth;

    public MidcourtLineMAIndicatorView(KChartCanvasView cv, KChartIndicator chartIndicator) {
        super(cv, chartIndicator);
        // The cast runs at construction and fails at once if the indicator is not a
        // MidcourtLineMAIndicator.
        this.midcourtLineMAIndicator = (MidcourtLineMAIndicator) this.chartIndicator;
    }

    @Override
    public void draw(KChartState chartState, Canvas canvas) {
        int len = chartState.getShowLen();         //数据长度
        int dataOffSet = chartState.getIndex();   //偏移量

        itemWidth = canvasView.getItemWidth();   //每条K线宽度
        paintWidth = canvasView.getPaintWidth();  //画格宽度

        x0 = canvasView.getPaddingLeft() + canvasView.getLeftWidth(); //绘画格像素起始点
        this.mKLineList = midcourtLineMAIndicator.getDataPoints(0, -1);
        // Only null stops drawing; an empty list still goes on to getData.
        if (mKLineList == null){
            return;
        }
        // Rows for [dataOffSet, dataOffSet + len): slots 0 and 1 are the two float bounds, 3 is
        // the int fill colour and 4 is a string key.
        List<Object[]> stickLineList = midcourtLineMAIndicator.getData(dataOffSet, dataOffSet + len);
        drawStickLine(stickLineList, dataOffSet, canvas);
    }

    @Override
    public void drawMessage(KChartState klineState, Canvas canvas) {

    }

    @SuppressWarnings("all")
    void drawStickLine(List<Object[]> stickLineList, int dataOffSet, Canvas canvas) {

        for (int i = stickLineList.size() - 1; i >= 0; i--) {
            Object[] obj = stickLineList.get(i);
            float histogramData = (float) obj[0];
            float macdBsz = (float) obj[1];
            // A row with either bound exactly 0 is skipped.
            if (histogramData == 0 || macdBsz == 0) {
                continue;
            }
            int macdTarget = (int) obj[2];
            int histogramColor = (int) obj[3];
            String f = (String) obj[4];
            int index = midcourtLineMAIndicator.calculateKlineIndex(f);
            // -1 means the key matched no candle, so nothing is drawn for that row.
            if (index != -1) {
                // Left edge of the candle's slot, one full itemWidth left of its right side: x0
                // 10, paintWidth 300, itemWidth 10 and index = dataOffSet + 2 give 280.
                float xLeft = x0 + paintWidth - (index - dataOffSet) * itemWidth - itemWidth;
                float yTop;
                float yBottom;
                // The larger bound always supplies yTop, so the height yBottom - yTop uses a fixed
                // order of the two values.
                if (histogramData > macdBsz) {
                    yTop = canvasView.getYY(histogramData);
                    yBottom = canvasView.getYY(macdBsz);
                } else {
                    yTop = canvasView.getYY(macdBsz);
                    yBottom = canvasView.getYY(histogramData);
                }
                DrawUtils.drawFillRect(xLeft, yTop, itemWidth, yBottom - yTop, histogramColor, canvas);

            }
        }
    }
}
