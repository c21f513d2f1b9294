/*
 * Draws the moving-average lines of the K-line chart and a row of "MA<period>:<value>" labels
 * above them. draw() loads the computed points into the points field and strokes one path per
 * nonzero period in KLineMAIndicator.kline_AVGS. drawMessage() later reads that same field for its
 * labels, so it shows nothing until draw() has found data. Each point is a float array indexed by
 * average, and the same index also selects the line colour from kArgColor. paintKLineMAItem lays
 * the labels out left to right and, after the last average, can add the day volume.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * K线的MA指示器(均线)的显示层
 */

public class KLineMAIndicatorView extends AbstractKChartIndicatorViewBase {

    /**
     * Starts as an empty list so that drawMessage returns early if it runs before any draw();
     * after that it holds the series from the latest draw().
     */
    private List points = new ArrayList();

    /**
     * One colour per average, indexed by the same i that selects the period in kline_AVGS and the
     * value in each point array.
     */
    private int[] kArgColor = {
            ContextCompat
                    .getColor(AppGlobals.getApplication(), R.color.kline_ma1),
            ContextCompat
                    .getColor(AppGlobals.getApplication(), R.color.kline_ma2),
            ContextCompat
                    .getColor(AppGlobals.getApplication(), R.color.kline_ma3),
            ContextCompat
                    .getColor(AppGlobals.getApplication(), R.color.kline_ma4),
            ContextCompat
                    .getColor(AppGlobals.getApplication(), R.color.kline_ma5),
            ContextCompat
                    .getColor(AppGlobals.getApplication(), R.color.kline_ma6),
    };

    public KLineMAIndicatorView(KChartCanvasView canvasView, KChartIndicator chartIndicator) {
        super(canvasView, chartIndicator);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        points = chartIndicator.getDataPoints(0, -1);
        //有可能还没有将计算好的数据设置到指标中
        if (points == null || points.size() == 0) {
            return;
        }
        chartIndicator.findMaxMinWithState(state);

        canvas.save();
        float itemWidth = canvasView.getItemWidth();
        float leftWidth = canvasView.getLeftWidth();
        float lineSize_x = canvasView.getLineSizeX();
        int[] avgs = KLineMAIndicator.kline_AVGS;
        int avgLength = avgs.length;
        float drawItemWidth = itemWidth / 2;
        float deltaX = leftWidth + getPaddingLeft();
        DrawUtils.paintPath.setStrokeWidth(lineSize_x);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        int showLen = state.getShowLen();
        // The point at beginIndex is drawn in the rightmost slot, and each later index moves one
        // itemWidth to the left.
        int beginIndex = state.getIndex();

        for (int i = 0; i < avgLength; i++) {
            // A period of 0 turns that average off, so neither its line nor its label is drawn.
            if (avgs[i] == 0) {
                continue;
            }
            float[] beginPoint = (float[]) points.get(beginIndex);
            Path path = new Path();
            //（showLen-1）*itemWidth+deltaX 确定起始的x坐标的偏移量
            //drawItemWidth+i*itemWidth 确定前面的，第二点的坐标偏移量，依次叠加，之后开始绘制折线
            float beginX = (showLen - 1) * itemWidth + deltaX
                    + drawItemWidth;
            float beginY = canvasView.getYY(beginPoint[i]);
            path.moveTo(beginX, beginY);
            for (int j = beginIndex + 1; j < (beginIndex + showLen); j++) {
                // Stops at the end of the data, so a window that runs past the last point just
                // draws a shorter line.
                if (j >= points.size()) {
                    break;
                }
                float[] pointMA = (float[]) points.get(j);
                float ma = pointMA[i];
                // A zero average is skipped rather than drawn, so the path bridges the gap with a
                // straight segment to the next nonzero point.
                if (ma == 0) {
                    continue;
                }
                // Mirrors beginX; for example, with showLen=3, itemWidth=10 and deltaX=20, beginX
                // is 45, then j=beginIndex+1 gives 35 and j=beginIndex+2 gives 25.
                float mx = (showLen - (j - beginIndex) - 1)
                        * itemWidth + deltaX + drawItemWidth;
                float my = canvasView.getYY(ma);
                // A projected y of exactly 0 is left out of the path.
                if (my != 0) {
                    path.lineTo(mx, my);
                }
            }
            DrawUtils.drawPath(path, kArgColor[i], canvas);
        }
        canvas.restore();

        // paintPath is a shared static paint, so its stroke width and style are reset for other
        // layers that use it.
        DrawUtils.paintPath.reset();
    }

    @Override
    public void drawMessage(KChartState state, Canvas canvas) {
        //有可能还没有将计算好的数据设置到指标中
        if (points == null || points.size() == 0) {
            return;
        }
        float leftWidth = canvasView.getLeftWidth();
        float heightMa = canvasView.getMaHeight();
        float xTextSize = canvasView.getXTextSize();
        boolean portrait = canvasView.isPortrait();

        DrawUtils.paintNum.setTextSize(xTextSize);
        DrawUtils.paintNum.setColor(ColorCatalog.blackColor);

        int beginIndex = state.getIndex();
        // While the chart is long-pressed, the labels show the pressed item's values instead of
        // the window's first index.
        if (state.isLongPressed()) {
            beginIndex = state.getLongPressedIndex();
        }
        float startX = leftWidth + getPaddingLeft();
        float startY = heightMa + getPaddingTop() - 17;

        float xMiddle = DrawUtils
                .stringWidthWithOneWord(xTextSize);
        int count = KLineMAIndicator.kline_AVGS.length;
        // In portrait with more than four averages, items 4 to count-1 go on the line at startY,
        // and items 0 to 3 go half the MA height above it.
        if (portrait && count > 4) {
            //竖屏时第四个之后的指标画在下面一行，前四个画在上面一行
            paintKLineMAItem(startX, startY, xMiddle, 4, beginIndex, count, canvas);
            paintKLineMAItem(getPaddingLeft() + leftWidth, startY - heightMa / 2, xMiddle, 0,
                    beginIndex, 4, canvas);
        } else {
            paintKLineMAItem(startX, startY, xMiddle, 0, beginIndex, count, canvas);
        }
    }

    /**
     * 绘制子项, 除了和指标相关内容之外，还有一个自定义的数据也会在这里绘制，比如当前最新的成交量被放在这里绘制
     *
     * @param xMiddle 每一项间隔宽度
     * @param offset  起始的指标位置
     * @param count   结束的指标位置（不含）
     */
    private void paintKLineMAItem(float startX, float startY,
                                  float xMiddle, int offset, int beginIndex, int count,
                                  Canvas canvas) {
        float xTextSize = canvasView.getXTextSize();
        float lineSize_x = canvasView.getLineSizeX();
        ZyLogger.i("xTextSize : " + xTextSize + " lineSize_x : " + lineSize_x + " margin : " + xMiddle);
        // Labels are drawn 2 px smaller than the axis text, and the gap between them shrinks by 2
        // px to match.
        xMiddle = xMiddle - 2;
        float textSize = xTextSize - 2;

        for (int i = offset; i < count; i++) {
            if (KLineMAIndicator.kline_AVGS[i] == 0) {
                continue;
            }
            String tipNum;
            if (points.size() == 0) {
                tipNum = "";
            } else {
                // Reads average i at beginIndex; beginIndex must be inside points, because no
                // bounds check is made here.
                tipNum = ValueUtil.formatPrice(Float.valueOf(((float[]) points.get(beginIndex))[i]));
            }
            String text = "MA"
                    + KLineMAIndicator.kline_AVGS[i] + ":" + tipNum;
            DrawUtils.paintNum.setColor(kArgColor[i]);
            DrawUtils
                    .drawString(text, textSize, startX,
                            startY - lineSize_x, 1, 0x10,
                            canvas);
            // Measured with paintNum after drawString, so the next label starts right after this
            // text plus the gap.
            float stringWidthWithPaint = DrawUtils
                    .stringWidthWithPaint(text,
                            DrawUtils.paintNum);
            //多预留几个像素给下一个元素，防止显示不全！
            startX += stringWidthWithPaint + xMiddle;
        }

        //有当日成交量时显示量
        if (count == KLineMAIndicator.kline_AVGS.length && canvasView.getChartState() != null
                && canvasView.getChartState().getDayVolume() != null) {
            DrawUtils.paintNum.setColor(ColorCatalog.grayPoint);
            String vol = "量 : " + canvasView.getChartState().getDayVolume();
            DrawUtils.drawString(vol, textSize, startX, startY - lineSize_x,
                    1, 0x10, canvas);
        }
    }
}
