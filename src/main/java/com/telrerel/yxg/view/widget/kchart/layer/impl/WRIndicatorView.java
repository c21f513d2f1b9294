/*
 * Draws the WR indicator sub-chart. draw() loads the indicator's full series into the points
 * field, has the indicator compute its value range for the visible window, and strokes one
 * polyline across the visible bars in the kline_wr colour. drawMessage() reads that cached list to
 * draw a caption: the title on a filled background, the value at the current or long-pressed bar,
 * and the range maximum at the right edge. It relies on draw() having run first for the same data.
 * Both methods change the static paints shared through DrawUtils.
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
import com.telrerel.yxg.view.widget.kchart.indicator.impl.WRIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

public class WRIndicatorView extends AbstractKChartIndicatorViewBase {
    /**
     * Written by draw() and read by drawMessage(); holds Float values indexed like the chart bars,
     * so an empty list makes both methods draw nothing.
     */
    private List points = new ArrayList();
    /**
     * Resolved once per instance from the application context and used for both the line and the
     * value text.
     */
    private int wrColor = ContextCompat.getColor(AppGlobals.getApplication(),R.color.kline_wr);

    public WRIndicatorView(KChartCanvasView canvasView, KChartIndicator chartIndicator) {
        super(canvasView, chartIndicator);
    }

    @Override
    public void draw(KChartState kChartState, Canvas canvas) {
        boolean isPortrait = canvasView.isPortrait();//是否是竖屏
        // A start of 0 and end of -1 fetch the whole series here; the list is cached in the field
        // for drawMessage().
        points = chartIndicator.getDataPoints(0, -1);
        if (points.size() == 0) {
            return;
        }
        // Must run before getYMax and getYMin are read so the range matches the window described
        // by kChartState; the cast below assumes this view was built with a WRIndicator.
        chartIndicator.findMaxMinWithState(kChartState);

        WRIndicator wrIndicator = (WRIndicator) chartIndicator;
        float max = wrIndicator.getYMax();
        float min = wrIndicator.getYMin();

        int startIndex = kChartState.getIndex();
        int showLen = kChartState.getShowLen();
        float paddingLeft = canvasView.getLeftWidth();
        float itemWidth = canvasView.getItemWidth();
        float lineSizeX = canvasView.getLineSizeX();
        float paintWidth = canvasView.getPaintWidth();

        float startX = getPaddingLeft() + paddingLeft;
        int compare = Float.compare(itemWidth / 20f, (float) 1);
        canvas.save();
        Path path = new Path();

        // paintPath is shared across views, so its stroke width is set again on every draw.
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        // Stops at the end of the window or of the series, whichever comes first, so a window that
        // runs past the data just draws a shorter line.
        for (int i = startIndex; i < startIndex + showLen && i < points.size(); i++) {
            // Bars are laid out right to left: with startX 10, paintWidth 500 and itemWidth 20,
            // bar startIndex is centred at x 500 and the next at 480.
            float x = startX + paintWidth - (i - startIndex) * itemWidth - itemWidth / 2;
            // getYY2 maps the value into the pane between max and min, with the orientation flag
            // selecting the layout.
            float y = canvasView.getYY2((Float) points.get(i), max, min, isPortrait);

            // The first visible point starts the subpath and each later one extends it.
            if (i == startIndex) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        DrawUtils.drawPath(path, wrColor, canvas);

        canvas.restore();
    }

    @Override
    public void drawMessage(KChartState kChartState, Canvas canvas) {
        // Returns when draw() has not yet loaded any data.
        if (points.size() == 0) {
            return;
        }
        WRIndicator wrIndicator = (WRIndicator) chartIndicator;
        float paddingLeft = this.canvasView.getLeftWidth();
        float maHeight = this.canvasView.getMaHeight();
        float kHeight = this.canvasView.getKHeight();
        float kLinePadding = this.canvasView.getKlinePadding();
        float xTextSize = this.canvasView.getXTextSize();
        float startX = getPaddingLeft() + paddingLeft;
        // The pane's top lies below the MA strip, the main K area and two paddings; further
        // offsets are added per orientation below.
        float startY = getPaddingTop() + maHeight + kHeight + kLinePadding * 2;
        // Half the width of one character, used as the gap between the title and the value.
        float letterW = DrawUtils.stringWidthWithOneWord(xTextSize) / 2f;

        float kxHeight = this.canvasView.getKXHeight();
        float acHeight = this.canvasView.getAcHeight();
        float acDivHeight = this.canvasView.getAcDivHeight();
        boolean isLongPressed = kChartState.isLongPressed();
        int index = kChartState.getIndex();
        int longPressedIndex = kChartState.getLongPressedIndex();
        float lineSizeX = this.canvasView.getLineSizeX();
        float kWidth = this.canvasView.getKWidth();
        boolean isPortrait = this.canvasView.isPortrait();

        int bgMsgColor = ColorCatalog.bgMsgColor;
        int textMsgColor = ColorCatalog.blackColor;
        DrawUtils.paintNum.setTextSize(xTextSize);
        startY += kxHeight / 2;
        DrawUtils.paintNum.setColor(ColorCatalog.blackColor);//设置文字显示颜色
        float strHeight = DrawUtils.stringHeightWithPaint(xTextSize);
        String title;
        float x;
        float y;
        if (isPortrait) {
            // In portrait the caption sits lower, past the other half of kxHeight, the acHeight
            // block and half the divider.
            startY += kxHeight / 2 + acHeight + acDivHeight / 2;
            int showIndex;
            // Without a long press the value comes from the first visible bar, otherwise from the
            // pressed bar; either index must lie within points.
            if (!isLongPressed) {
                showIndex = kChartState.getIndex();
            } else {
                showIndex = longPressedIndex;
            }
            float wrValue = (float) points.get(showIndex);

            //矩形
            DrawUtils.paintNum.setColor(textMsgColor);//设置文字显示颜色
            title = chartIndicator.getTitle();
            int titleWidth = DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
            startX += lineSizeX;
            startY += lineSizeX;
            DrawUtils.drawFillRect(startX, startY, titleWidth, strHeight, bgMsgColor, canvas);
            DrawUtils.drawString(title, xTextSize, startX, startY, 1, 32, canvas);
            int valueWidth = DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
            // Moves startX past the measured title text and the half-letter gap so the value
            // follows the title.
            startX += valueWidth + letterW;
            title = 10 + ":" + ValueUtil.formatPrice(Float.valueOf(wrValue));
            DrawUtils.paintNum.setColor(wrColor);//设置文字显示颜色
            DrawUtils.drawString(title, xTextSize, startX, startY, 1, 32, canvas);

            //矩形
            String highMax = ValueUtil.formatPrice(Float.valueOf(wrIndicator.getYMax()));
            DrawUtils.paintNum.setColor(textMsgColor);//设置文字显示颜色
            int strWidth = DrawUtils.stringWidthWithPaint(highMax, DrawUtils.paintNum);
            // Left edge of the max label, placed so its right side ends lineSizeX inside the right
            // border of the K area; the background rect is drawn there before the text.
            x = getPaddingLeft() + paddingLeft + kWidth - strWidth - lineSizeX;
            y = startY + acDivHeight / 2;
            DrawUtils.drawFillRect(x, y, strWidth, strHeight, bgMsgColor, canvas);
            DrawUtils.drawString(highMax, xTextSize, getPaddingLeft() + paddingLeft + kWidth - lineSizeX, y, 2, 8, canvas);
        } else {
            //矩形
            DrawUtils.paintNum.setColor(textMsgColor);//设置文字显示颜色
            title = chartIndicator.getTitle();
            int titleWidth = DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
            startX += lineSizeX;
            // Landscape adds only the other half of kxHeight plus lineSizeX, so the caption sits
            // higher than in portrait.
            startY += kxHeight / 2 + lineSizeX;
            DrawUtils.drawFillRect(startX, startY, titleWidth, strHeight, bgMsgColor, canvas);
            DrawUtils.drawString(title, xTextSize, startX, startY, 1, 8, canvas);

            int showIndex;
            if (isLongPressed) {
                showIndex = longPressedIndex;
            } else {
                showIndex = index;
            }
            float wrValue = (float) points.get(showIndex);
            // The value's x is measured from the pane's left edge rather than from the shifted
            // startX, so it lands one lineSizeX further left than in portrait.
            startX = getPaddingLeft() + paddingLeft + (DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum) + letterW);
            title = 10 + ":" + ValueUtil.formatPrice(Float.valueOf(wrValue));
            DrawUtils.paintNum.setColor(wrColor);//设置文字显示颜色
            // Drawn half a text height lower than the title.
            DrawUtils.drawString(title, xTextSize, startX, startY + strHeight / 2f, 1, 32, canvas);

            //矩形
            String highMax = ValueUtil.formatPrice(Float.valueOf(wrIndicator.getYMax()));
            DrawUtils.paintNum.setColor(textMsgColor);//设置文字显示颜色
            // Landscape draws the maximum at the right edge without a background rect.
            x = getPaddingLeft() + paddingLeft + kWidth - lineSizeX;
            DrawUtils.drawString(highMax, xTextSize, x, startY, 2, 8, canvas);
        }
    }
}
