/*
 * Draws the MACD sub-chart and its header row. draw fetches every point and has the indicator
 * compute its range for the window in chartState. It then paints one bar per visible candle from
 * the zero line to the MACD value, plus DIFF and DEA polylines, and keeps the point list and range
 * in fields. drawMessage reuses those fields to print the title, the values of the pressed or
 * first visible candle, and the range maximum, so it depends on draw having run first. All
 * painting goes through DrawUtils' shared static paints, whose width, colour and text size this
 * class overwrites.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.MacdIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * macd 指标
 * */
public class MacdIndicatorView extends AbstractKChartIndicatorViewBase {
    /**
     * Whole series from the last draw, one float[] per candle: index 2 is DIFF, 3 is DEA and 4 is
     * the MACD bar value. It stays empty until draw runs, which makes drawMessage return early.
     */
    private List points = new ArrayList<float[]>();
    /**
     * Colours resolved once from app resources: index 0 is DIFF, 1 is DEA and 2 is MACD, both for
     * the lines here and the header labels via paintNumSetColorWithPos.
     */
    private int[] macdColor = new int[]{
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_macd_diff), ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_macd_dea), ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_macd_macd)};
    /**
     * Set in draw and read again by drawMessage to label the maximum, so the header shows the
     * range of the last draw.
     */
    private float maxMACD;
    private float minMACD;

    public MacdIndicatorView(KChartCanvasView cv, KChartIndicator chartIndicator) {
        super(cv, chartIndicator);
    }


    @Override
    public void draw(KChartState chartState, Canvas canvas) {

        boolean isPortrait = canvasView.isPortrait();
        // The full series is fetched with (0, -1) and the visible window is picked out by index
        // below; an empty series draws nothing and skips the range lookup.
        this.points = chartIndicator.getDataPoints(0, -1);
        if (points.size() == 0) {
            return;
        }
        // Must run before getYMax/getYMin so the range matches the window in chartState.
        chartIndicator.findMaxMinWithState(chartState);

        MacdIndicator macdIndicator = (MacdIndicator) chartIndicator;
        this.maxMACD = macdIndicator.getYMax();
        this.minMACD = macdIndicator.getYMin();

        canvas.save();

        int len = chartState.getShowLen();         //数据长度
        int dataOffSet = chartState.getIndex();   //偏移量

        float itemWidth = canvasView.getItemWidth();   //每条K线宽度
        float paintWidth = canvasView.getPaintWidth();  //画格宽度

        float x0 = canvasView.getPaddingLeft() + canvasView.getLeftWidth(); //绘画格像素起始点
        // Y of the value 0 in this range; every bar runs from here to its MACD value, so bars rise
        // or fall from one shared baseline.
        float macd0Y = canvasView.getYY2(0, maxMACD, minMACD, isPortrait);

        int redColor = ColorCatalog.redColor;
        int greenColor = ColorCatalog.greenColor;
        Path diffPath = new Path();
        Path deaPath = new Path();
        // Both shared paints get the line width here; paintPath is reset after the paths are
        // drawn, which clears this width again.
        DrawUtils.paintPath.setStrokeWidth(canvasView.getLineSizeX());
        DrawUtils.paintLine.setStrokeWidth(canvasView.getLineSizeX());
        // End index is clamped to the series size: offset 90, showLen 20 and 100 points give 100,
        // so the last window can hold fewer than showLen candles.
        int lastIndex = (dataOffSet + len) < points.size() ? (dataOffSet + len) : points.size();
        for (int i = dataOffSet; i < lastIndex; i++) {
            float kline[] = (float[]) points.get(i);
            // Index dataOffSet sits in the right-most slot, and each later index moves one
            // itemWidth left, centred in its slot. With x0 10, paintWidth 300 and itemWidth 10, i
            // = dataOffSet gives 305 and the next index gives 295.
            float x = x0 + paintWidth - (i - dataOffSet) * itemWidth - itemWidth / 2f;

            float macdY = canvasView.getYY2(kline[4], maxMACD, minMACD, isPortrait);
            // Zero counts as rising and takes the red colour.
            int stockColor = kline[4] >= 0f ? redColor : greenColor;
            DrawUtils.drawLine(x, macdY, x, macd0Y, stockColor, canvas);

            float diff = kline[2];
            float dea = kline[3];
            float diffY = canvasView.getYY2(diff, maxMACD, minMACD, isPortrait);
            float deaY = canvasView.getYY2(dea, maxMACD, minMACD, isPortrait);
            // The first visible point opens each path and the rest extend it, giving one
            // continuous polyline per series that is stroked after the loop, over the bars.
            if (i != dataOffSet) {
                diffPath.lineTo(x, diffY);
                deaPath.lineTo(x, deaY);
            } else {
                diffPath.moveTo(x, diffY);
                deaPath.moveTo(x, deaY);
            }
        }

        //DIFF, DEA
        DrawUtils.drawPath(diffPath, macdColor[0], canvas);
        DrawUtils.drawPath(deaPath, macdColor[1], canvas);
        // Clears the width set on the shared path paint; canvas.restore pairs with the save made
        // before the loop.
        DrawUtils.paintPath.reset();
        canvas.restore();
    }


    //绘制头部信息
    @Override
    public void drawMessage(KChartState chartState, Canvas canvas) {
        // points is filled only by draw, so no header appears until a draw has found data.
        if (points.size() == 0) {
            return;
        }

        float leftWidth = canvasView.getLeftWidth();
        float maHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float padding = canvasView.getKlinePadding();
        float txtSize = canvasView.getXTextSize();
        float paddingLeft = getPaddingLeft(), paddingTop = getPaddingTop();

        float x = paddingLeft + leftWidth;
        // Start y lies below the MA strip, the main K area and two paddings; half of kxHeight is
        // added next, and portrait adds the rest plus the acHeight band.
        float y = paddingTop + maHeight + kHeight + padding * 2;
        float px = DrawUtils.stringWidthWithOneWord(txtSize) / 2f;
        float kxHeight = canvasView.getKXHeight();

        boolean isPortrait = canvasView.isPortrait();
        float acHeight = canvasView.getAcHeight();
        float acDivHeight = canvasView.getAcDivHeight();
        boolean isLongPressed = chartState.isLongPressed();
        int longPressedIndex = chartState.getLongPressedIndex();  //按住索引
        int pos = chartState.getIndex();  //数据起始点位置
        int klineType = chartState.getKlineType();

        float lineSizeX = canvasView.getLineSizeX();
        float kWidth = canvasView.getKWidth();

        int bgMsgColor = ColorCatalog.bgMsgColor;
        canvasView.getChartPresenter();

        int blackColor = ColorCatalog.blackColor;
        // Text size must be set before any measuring, because getWidthNum reads paintNum's current
        // settings.
        DrawUtils.paintNum.setTextSize(txtSize);
        y += kxHeight / 2;
        DrawUtils.paintNum.setColor(blackColor);
        float textHeight = DrawUtils.stringHeightWithPaint(txtSize);
        if (isPortrait) {
            y += kxHeight / 2 + acHeight + acDivHeight / 2;
            // The flag passed to drawString in portrait is 32 by default; when klineType is not 0
            // it becomes 8 and the row moves another half acDivHeight down.
            int fontPos = 32;
            if (klineType != 0) {
                y += acDivHeight / 2;
                fontPos = 8;
            }
            // The pressed candle when long-pressed, else the first visible index; either must be a
            // valid index into points.
            int index = isLongPressed ? longPressedIndex : pos;
            DrawUtils.paintNum.setColor(blackColor);
            String title = chartIndicator.getTitle();
            float textY = y + lineSizeX;
            DrawUtils.drawString(title, txtSize, x + lineSizeX, textY, 1, fontPos, canvas);

            // Each label starts after the previous label's measured width plus px, which is half
            // the width of one character.
            x += getWidthNum(title) + px;
            if (points.size() > 0) {
                float kline[] = (float[]) points.get(index);
                //
                String macdFs = "MACD:" + ValueUtil.formatPrice(kline[4]);
                // Colour index 2 for MACD, then 0 for DIFF and 1 for DEA, matching the line
                // colours in draw.
                paintNumSetColorWithPos(2);
                DrawUtils.drawString(macdFs, txtSize, x + lineSizeX, textY, 1, fontPos, canvas);
                x += getWidthNum(macdFs) + px;
                //
                String difFs = "DIFF:" + ValueUtil.formatPrice(kline[2]); //差离值
                paintNumSetColorWithPos(0);
                DrawUtils.drawString(difFs, txtSize, x, textY, 1, fontPos, canvas);
                x += getWidthNum(difFs) + px;
                //
                String deaFs = "DEA:" + ValueUtil.formatPrice(kline[3]); //讯号线 dea
                paintNumSetColorWithPos(1);
                DrawUtils.drawString(deaFs, txtSize, x, textY, 1, fontPos, canvas);
            }
            y += acDivHeight / 2;
            DrawUtils.paintNum.setColor(blackColor);
            String macdFs = ValueUtil.formatPrice(maxMACD);
            int widthNum = getWidthNum(macdFs);
            //
            float x1 = paddingLeft + leftWidth + kWidth;
            // The range maximum is right-aligned at the plot's right edge x1, over a bgMsgColor
            // box of its measured width placed just left of x1.
            DrawUtils.drawFillRect(x1 - widthNum - lineSizeX, y + lineSizeX, widthNum, textHeight, bgMsgColor, canvas);
            DrawUtils.drawString(macdFs, txtSize, paddingLeft + leftWidth + kWidth - lineSizeX, y + lineSizeX, 2, 8, canvas);

        } else {
            // Landscape puts the title and values on one row at y, each over a box of its own
            // width; the values use textY, half a text height lower, with flag 32.
            DrawUtils.paintNum.setColor(blackColor);
            String title = chartIndicator.getTitle();
            int titleWidth = getWidthNum(title);
            y += kxHeight / 2 + lineSizeX;
            DrawUtils.drawFillRect(x + lineSizeX, y, titleWidth, textHeight, bgMsgColor, canvas);
            DrawUtils.drawString(title, txtSize, x + lineSizeX, y, 1, 8, canvas);

            int index = isLongPressed ? longPressedIndex : pos;
            if (points.size() > 0) {
                float kline[] = (float[]) points.get(index);
                x += titleWidth + px;

                paintNumSetColorWithPos(2);
                String macdFs = "MACD:" + ValueUtil.formatPrice(kline[4]);
                int macdWidth = getWidthNum(macdFs);
                DrawUtils.drawFillRect(x + lineSizeX, y, macdWidth, textHeight, bgMsgColor, canvas);
                float textY = y + textHeight / 2;
                DrawUtils.drawString(macdFs, txtSize, x, textY, 1, 32, canvas);
                x += macdWidth + px;
                //
                paintNumSetColorWithPos(0);
                String difFs = "DIFF:" + ValueUtil.formatPrice(kline[2]);
                int diffWidth = getWidthNum(difFs); //差离值
                DrawUtils.drawFillRect(x + lineSizeX, y, diffWidth, textHeight, bgMsgColor, canvas);
                DrawUtils.drawString(difFs, txtSize, x, textY, 1, 32, canvas);
                x += diffWidth + px;
                //
                paintNumSetColorWithPos(1);
                String deaFs = "DEA:" + ValueUtil.formatPrice(kline[3]); //讯号线 dea
                int deaWidth = getWidthNum(deaFs);
                DrawUtils.drawFillRect(x + lineSizeX, y, deaWidth, textHeight, bgMsgColor, canvas);
                DrawUtils.drawString(deaFs, txtSize, x, textY, 1, 32, canvas);
            }

            //
            String maxMacdFs = ValueUtil.formatPrice(maxMACD);
            DrawUtils.paintNum.setColor(blackColor);
            // The maximum is right-aligned at the same right edge as in portrait but gets no
            // background box.
            DrawUtils.drawString(maxMacdFs, txtSize, paddingLeft + leftWidth + kWidth - lineSizeX, y, 2, 8, canvas);
        }
    }

    /**
     * Sets the shared number paint to a series colour: 0 is DIFF, 1 is DEA, 2 is MACD.
     */
    private void paintNumSetColorWithPos(int index) {
        int color = macdColor[index];
        DrawUtils.paintNum.setColor(color);
    }

    /**
     * Width in pixels of s under paintNum's current settings, so it is only meaningful after the
     * text size has been set.
     */
    private int getWidthNum(String s) {
        return DrawUtils.stringWidthWithPaint(s, DrawUtils.paintNum);
    }
}
