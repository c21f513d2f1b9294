/*
 * Draws the RSI sub-chart: three polylines for the 6, 12 and 24 series across the visible candles.
 * It also draws a header row with the title, the three values of the pressed or first visible
 * candle, and the range maximum. draw fetches every point, lets the indicator compute its range
 * for the window in the state, and builds the paths. drawMessage reads the point list stored by
 * draw and the indicator's getYMax, so it must follow draw. Stroke width, style, colour and text
 * size are set on DrawUtils' shared static paints.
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
import com.telrerel.yxg.view.widget.kchart.indicator.impl.RSIIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * rsi 指标
 * */
public class RSIIndicatorView extends AbstractKChartIndicatorViewBase {
    /**
     * Whole series from the last draw; each float[] holds RSI6, RSI12 and RSI24 at indexes 0, 1
     * and 2. It stays empty until draw runs, which keeps drawMessage idle.
     */
    private List points = new ArrayList<float[]>();
    /**
     * Colours by series, resolved once from app resources: 0 is RSI6, 1 is RSI12, 2 is RSI24.
     */
    private int[] rsiColor = new int[]{
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_rsi6), ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_rsi12), ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_rsi24)};

    public RSIIndicatorView(KChartCanvasView cv, KChartIndicator chartIndicator) {
        super(cv, chartIndicator);
    }

    @Override
    public void draw(KChartState klineState, Canvas canvas) {

        boolean isPortrait = canvasView.isPortrait();
        // An empty series returns before the range is computed and before canvas.save, so no
        // restore is owed.
        this.points = chartIndicator.getDataPoints(0, -1);
        if (points.size() == 0) {
            return;
        }

        // Computes the range for the window in klineState; getYMax/getYMin below read its result.
        chartIndicator.findMaxMinWithState(klineState);

        RSIIndicator chartIndicator = (RSIIndicator) this.chartIndicator;
        float maxRSI = chartIndicator.getYMax();
        float minRSI = chartIndicator.getYMin();

        int dataOffSet = klineState.getIndex();
        int len = klineState.getShowLen();         //数据长度
        int size = points.size();  //数据长度

        float x0In = canvasView.getLeftWidth();
        float itemWidth = canvasView.getItemWidth();   //每条K线宽度
        float lineSizeX = canvasView.getLineSizeX();
        float paintWidth = canvasView.getPaintWidth();  //画格宽度

        int redColor = ColorCatalog.redColor;
        int greenColor = ColorCatalog.greenColor;
        canvasView.getLineSize();

        // Left edge of the plot: padding plus the left-hand width.
        float x0 = getPaddingLeft() + x0In; //绘画格像素起始点

        float mLineWidth = itemWidth / 20f;
        int px = mLineWidth < 1f ? -1 : (mLineWidth == 1f ? 0 : 1);
        // Half a slot, so each point sits at the centre of its candle's slot.
        float pxHalf = itemWidth / 2;

        canvas.save();

        Path rsi6Path = new Path();
        Path rsi12Path = new Path();
        Path rsi24Path = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        // Paths are stroked, not filled; the reset after drawing clears this style and the width
        // from the shared paint.
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        // Stops at whichever ends first, the window or the data: offset 95, showLen 10 and 100
        // points draw indexes 95 to 99.
        for (int i = dataOffSet; i < (dataOffSet + len) && i < size; i++) {
            float kline[] = (float[]) points.get(i);
            // dataOffSet lands in the right-most slot and later indexes step left by itemWidth: x0
            // 10, paintWidth 300 and itemWidth 10 put i = dataOffSet at 305 and the next at 295.
            float x = x0 + paintWidth - (i - dataOffSet) * itemWidth - pxHalf;
            float rsi6 = kline[0];
            float rsi12 = kline[1];
            float rsi24 = kline[2];

            float rsi6Y = canvasView.getYY2(rsi6, maxRSI, minRSI, isPortrait);
            float rsi12Y = canvasView.getYY2(rsi12, maxRSI, minRSI, isPortrait);
            float rsi24Y = canvasView.getYY2(rsi24, maxRSI, minRSI, isPortrait);

            // The first visible index opens each path and the rest are joined to it.
            if (i == dataOffSet) {
                rsi6Path.moveTo(x, rsi6Y);
                rsi12Path.moveTo(x, rsi12Y);
                rsi24Path.moveTo(x, rsi24Y);
            } else {
                rsi6Path.lineTo(x, rsi6Y);
                rsi12Path.lineTo(x, rsi12Y);
                rsi24Path.lineTo(x, rsi24Y);
            }
        }
        // Drawn in series order, so RSI24 paints over RSI12 and RSI6 where they cross.
        DrawUtils.drawPath(rsi6Path, rsiColor[0], canvas);
        DrawUtils.drawPath(rsi12Path, rsiColor[1], canvas);
        DrawUtils.drawPath(rsi24Path, rsiColor[2], canvas);

        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    //绘制头部信息
    @Override
    public void drawMessage(KChartState klineState, Canvas canvas) {

        if (points.size() == 0) {
            return;
        }
        RSIIndicator chartIndicator = (RSIIndicator) this.chartIndicator;
        // Logs the title at debug level on every header draw.
        ZyLogger.d("drawMessage", chartIndicator.getTitle());
        float leftWidth = canvasView.getLeftWidth();
        float maHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float padding = canvasView.getKlinePadding();
        float txtSize = canvasView.getXTextSize();
        float paddingLeft = getPaddingLeft(), paddingTop = getPaddingTop();

        float x = paddingLeft + leftWidth;
        // Start y lies below the MA strip, the main area and two paddings; later steps add halves
        // of kxHeight and, in portrait, the acHeight band.
        float y = paddingTop + maHeight + kHeight + padding * 2;
        float px = DrawUtils.stringWidthWithOneWord(txtSize) / 2f;
        float kxHeight = canvasView.getKXHeight();
        boolean isPortrait = canvasView.isPortrait();
        float acHeight = canvasView.getAcHeight();
        float acDivHeight = canvasView.getAcDivHeight();

        boolean isLongPressed = klineState.isLongPressed();
        int longPressedIndex = klineState.getLongPressedIndex();  //按住索引
        int pos = klineState.getIndex();  //数据起始点位置

        float lineSizeX = canvasView.getLineSizeX();
        float kWidth = canvasView.getKWidth();

        int bgMsgColor = ColorCatalog.bgMsgColor;
        int blackColor = ColorCatalog.blackColor;

        // Text size is set before any width is measured with paintNum.
        DrawUtils.paintNum.setTextSize(txtSize);
        canvasView.getChartPresenter();
        y += kxHeight / 2;
        DrawUtils.paintNum.setColor(blackColor);
        float textHeight = DrawUtils.stringHeightWithPaint(txtSize);

        if (isPortrait) {
            y += kxHeight / 2 + acHeight + acDivHeight / 2;
            // Long-press index if pressed, else the first visible index; either must be within
            // points.
            int index = isLongPressed ? longPressedIndex : klineState.getIndex();
            float kline[] = (float[]) points.get(index);
            DrawUtils.paintNum.setColor(blackColor);
            String title = chartIndicator.getTitle();
            int width = DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
            float textY = y + lineSizeX;
            // In portrait every label gets a bgMsgColor box of its measured width at textY, drawn
            // before the text so the text sits over it.
            DrawUtils.drawFillRect(x + lineSizeX, textY, width, textHeight, bgMsgColor, canvas);
            DrawUtils.drawString(title, txtSize, x + lineSizeX, textY, 1, 32, canvas);
            // The next label starts after this width plus px, which is half the width of one
            // character.
            x += width + px;
            String fs = "RSI6:" + ValueUtil.formatPrice(kline[0]);
            paintNumSetColorWithPos(0);
            width = DrawUtils.stringWidthWithPaint(fs, DrawUtils.paintNum);
            DrawUtils.drawFillRect(x + lineSizeX, textY, width, textHeight, bgMsgColor, canvas);
            DrawUtils.drawString(fs, txtSize, x, textY, 1, 32, canvas);
            x += width + px;
            fs = "RSI12:" + ValueUtil.formatPrice(kline[1]);
            paintNumSetColorWithPos(1);
            width = DrawUtils.stringWidthWithPaint(fs, DrawUtils.paintNum);
            DrawUtils.drawFillRect(x + lineSizeX, textY, width, textHeight, bgMsgColor, canvas);
            DrawUtils.drawString(fs, txtSize, x, textY, 1, 32, canvas);
            x += width + px;
            fs = "RSI24:" + ValueUtil.formatPrice(kline[2]);
            paintNumSetColorWithPos(2);
            width = DrawUtils.stringWidthWithPaint(fs, DrawUtils.paintNum);
            DrawUtils.drawFillRect(x + lineSizeX, textY, width, textHeight, bgMsgColor, canvas);
            DrawUtils.drawString(fs, txtSize, x, textY, 1, 32, canvas);
            // The range maximum from the last findMaxMinWithState is right-aligned to the plot's
            // right edge x2, half an acDivHeight lower, with its box placed just left of x2.
            String rsiFs = ValueUtil.formatPrice(chartIndicator.getYMax());
            width = DrawUtils.stringWidthWithPaint(rsiFs, DrawUtils.paintNum);
            float x2 = paddingLeft + leftWidth + kWidth;
            y += acDivHeight / 2;
            DrawUtils.drawFillRect(x2 - width - lineSizeX, y + lineSizeX, width, textHeight, bgMsgColor, canvas);
            DrawUtils.drawString(rsiFs, txtSize, paddingLeft + leftWidth + kWidth - lineSizeX, y + lineSizeX, 2, 8, canvas);
        } else {
            // Landscape uses one row with no background boxes: the title at y, the values half a
            // text height lower.
            DrawUtils.paintNum.setColor(blackColor);
            String title = chartIndicator.getTitle();
            y += kxHeight / 2 + lineSizeX;
            DrawUtils.drawString(title, txtSize, x + lineSizeX, y, 1, 8, canvas);
            int index = isLongPressed ? longPressedIndex : pos;
            float kline[] = (float[]) points.get(index);
            x += DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum) + px;
            paintNumSetColorWithPos(0);
            String fs = "RSI6:" + ValueUtil.formatPrice(kline[0]);
            float textY = y + textHeight / 2;
            DrawUtils.drawString(fs, txtSize, x, textY, 1, 32, canvas);
            x += DrawUtils.stringWidthWithPaint(fs, DrawUtils.paintNum) + px;
            paintNumSetColorWithPos(1);
            fs = "RSI12:" + ValueUtil.formatPrice(kline[1]);
            DrawUtils.drawString(fs, txtSize, x, textY, 1, 32, canvas);
            x += DrawUtils.stringWidthWithPaint(fs, DrawUtils.paintNum) + px;
            paintNumSetColorWithPos(2);
            fs = "RSI24:" + ValueUtil.formatPrice(kline[2]);
            DrawUtils.drawString(fs, txtSize, x, textY, 1, 32, canvas);
            String rsiFs = ValueUtil.formatPrice(chartIndicator.getYMax());
            DrawUtils.paintNum.setColor(blackColor);
            // The maximum is right-aligned at the plot's right edge on the title's row.
            DrawUtils.drawString(rsiFs, txtSize, paddingLeft + leftWidth + kWidth - lineSizeX, y, 2, 8, canvas);
        }
    }

    /**
     * Sets the shared number paint to a series colour in the same order as the lines: 0 is RSI6, 1
     * is RSI12, 2 is RSI24.
     */
    private void paintNumSetColorWithPos(int index) {
        int color = rsiColor[index];
        DrawUtils.paintNum.setColor(color);
    }
}
