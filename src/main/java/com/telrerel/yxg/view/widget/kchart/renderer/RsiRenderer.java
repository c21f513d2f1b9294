/*
 * Draws the RSI sub-chart as three polylines, plus a header that shows the three RSI values for
 * one bar. draw must run before drawLayer, because draw fills rsiValues from the data source and
 * drawLayer reads that list; drawLayer returns early while the list is empty. draw runs the data
 * source's calculation, takes its max and min as the vertical range, and maps each visible entry
 * to a point. The start index sits at the right edge and later indices move further left. The
 * header uses the selected bar when detail is shown, otherwise the start index, and lays out the
 * name and values from left to right.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.RsiIndicator;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the RSI indicator (3 lines: RSI6, RSI12, RSI24).
 */
public class RsiRenderer extends BaseIndicatorPainter {

    /**
     * Holds float[] entries, one per bar, with RSI6, RSI12 and RSI24 at positions 0, 1 and 2,
     * which is the order the header labels read them in. draw replaces the list on each call and
     * drawLayer reads it afterwards.
     */
    private List rsiValues = new ArrayList();
    /**
     * Line and label colours, indexed like the values inside each entry: 0 for RSI6, 1 for RSI12
     * and 2 for RSI24. They are resolved once per instance from the application context.
     */
    private int[] rsiColors = {
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_rsi6),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_rsi12),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_rsi24)
    };

    public RsiRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        boolean isPortrait = chartView.isPortraitMode();
        // Refreshes the list that drawLayer will read; an empty list skips both the calculation
        // and the drawing.
        rsiValues = dataSource.getVisibleData(0, -1);
        if (rsiValues.size() == 0) return;

        dataSource.calculate(state);

        // The data source must be an RsiIndicator or this cast throws ClassCastException. Its max
        // and min are read after calculate and form the vertical range that every point is scaled
        // into.
        RsiIndicator indicator = (RsiIndicator) dataSource;
        float maxValue = indicator.getMaxValue();
        float minValue = indicator.getMinValue();

        int startIndex = state.getStartIndex();
        int count = state.getVisibleCount();
        int dataSize = rsiValues.size();

        float left = chartView.getLeftWidth();
        float itemWidth = chartView.getItemWidth();
        float kw = chartView.getLineSizeX();
        float canvasWidth = chartView.getPaintWidth();
        int colorMa5 = KChartColors.colorMa5;
        int colorBorder = KChartColors.colorBorder;
        chartView.getLineSize();

        float startX = getLeftPadding() + left;
        float halfItemWidth = itemWidth / 2.0F;

        canvas.save();

        Path pathRsi6 = new Path();
        Path pathRsi12 = new Path();
        Path pathRsi24 = new Path();

        // paintPath is a shared static paint, so its stroke width and style are set here and reset
        // after the three paths are drawn; later users of the paint then don't inherit them.
        DrawUtils.paintPath.setStrokeWidth(kw);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);

        // Walks at most count entries from startIndex and stops at the end of the list. x counts
        // from the right: with startX 10, canvasWidth 500 and itemWidth 20, the startIndex entry
        // lands at 500 (10 + 500 - 0 - 10) and the next one at 480.
        for (int i = startIndex; i < startIndex + count && i < rsiValues.size(); i++) {
            float[] value = (float[]) rsiValues.get(i);
            float x = startX + canvasWidth - (i - startIndex) * itemWidth - halfItemWidth;
            float r6 = chartView.valueToY(value[0], maxValue, minValue, isPortrait);
            float r12 = chartView.valueToY(value[1], maxValue, minValue, isPortrait);
            float r24 = chartView.valueToY(value[2], maxValue, minValue, isPortrait);

            // The first entry opens each path with moveTo and every later entry extends it with
            // lineTo, so each of the three lines stays continuous across the visible range.
            if (i == startIndex) {
                pathRsi6.moveTo(x, r6);
                pathRsi12.moveTo(x, r12);
                pathRsi24.moveTo(x, r24);
            } else {
                pathRsi6.lineTo(x, r6);
                pathRsi12.lineTo(x, r12);
                pathRsi24.lineTo(x, r24);
            }
        }

        DrawUtils.drawPath(pathRsi6, rsiColors[0], canvas);
        DrawUtils.drawPath(pathRsi12, rsiColors[1], canvas);
        DrawUtils.drawPath(pathRsi24, rsiColors[2], canvas);

        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    @Override
    public void drawLayer(KChartState state, Canvas canvas) {
        // Only draw fills rsiValues, so the header is skipped until draw has run with data.
        if (rsiValues.size() == 0) return;

        RsiIndicator indicator = (RsiIndicator) dataSource;
        LogUtils.debugWithTag("drawMessage", (Object) indicator.getName());
        float left = chartView.getLeftWidth();
        float maHeight = chartView.getMaHeight();
        float kHeight = chartView.getKHeight();
        float padding = chartView.getKlinePadding();
        float xTextSize = chartView.getXTextSize();

        float x = left + getLeftPadding();
        // Top of the sub-chart area, which lies below the MA header, the main chart and twice the
        // k-line padding.
        float y = getTopPadding() + maHeight + kHeight + padding * 2.0F;
        // Gap placed after each label, equal to half the width of one character at the x text
        // size.
        float stringWidth = DrawUtils.stringWidthWithOneWord(xTextSize) / 2.0F;
        float kxHeight = chartView.getKXHeight();
        boolean isPortrait = chartView.isPortraitMode();
        float acHeight = chartView.getAcHeight();
        float rectangleMargin = chartView.getAcDivHeight();
        boolean showDetail = state.getDetailShown();
        int detailIndex = state.getSelectedIndex();
        float lineSize = chartView.getLineSizeX();
        chartView.getKWidth();
        int colorPlaceholder = KChartColors.colorPlaceholder;
        int colorMa10 = KChartColors.colorMa10;

        DrawUtils.paintNum.setTextSize(xTextSize);
        chartView.getChartPresenter();
        float v = kxHeight / 2.0F;
        float baseline = y + v;
        DrawUtils.paintNum.setColor(colorMa10);
        float height = DrawUtils.stringHeightWithPaint(xTextSize);

        // In portrait the baseline moves down a further half kxHeight, plus acHeight, plus half
        // the divider height. Each label is also backed by a placeholder-coloured rectangle the
        // size of its text.
        if (isPortrait) {
            float v1 = v + acHeight + rectangleMargin / 2.0F;
            baseline += v1;
            // Uses the selected bar while detail is shown, otherwise the bar at the start index.
            // The index goes straight into rsiValues, so it must lie inside the list.
            int index = !showDetail ? state.getStartIndex() : detailIndex;
            float[] value = (float[]) rsiValues.get(index);
            DrawUtils.paintNum.setColor(colorMa10);

            String name = indicator.getName();
            int textWidth = DrawUtils.stringWidthWithPaint(name, DrawUtils.paintNum);
            float nameX = x + lineSize;
            float rectY = baseline + lineSize;
            DrawUtils.drawFillRect(nameX, rectY, textWidth, height, colorPlaceholder, canvas);
            DrawUtils.drawString(name, xTextSize, nameX, rectY, 1, 32, canvas);
            float nameWidth = textWidth + stringWidth;
            // Each label moves x on by its own width plus the half-character gap, so the values
            // follow the name from left to right.
            x += nameWidth;

            // RSI6
            String text = "RSI6:" + ValueUtil.formatPrice(Float.valueOf(value[0]));
            DrawUtils.paintNum.setColor(rsiColors[0]);
            textWidth = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum);
            DrawUtils.drawFillRect(x + lineSize, rectY, textWidth, height, colorPlaceholder, canvas);
            DrawUtils.drawString(text, xTextSize, x, rectY, 1, 32, canvas);
            x += textWidth + stringWidth;

            // RSI12
            text = "RSI12:" + ValueUtil.formatPrice(Float.valueOf(value[1]));
            DrawUtils.paintNum.setColor(rsiColors[1]);
            textWidth = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum);
            DrawUtils.drawFillRect(x + lineSize, rectY, textWidth, height, colorPlaceholder, canvas);
            DrawUtils.drawString(text, xTextSize, x, rectY, 1, 32, canvas);
            x += textWidth + stringWidth;

            // RSI24
            text = "RSI24:" + ValueUtil.formatPrice(Float.valueOf(value[2]));
            DrawUtils.paintNum.setColor(rsiColors[2]);
            textWidth = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum);
            DrawUtils.drawFillRect(x + lineSize, rectY, textWidth, height, colorPlaceholder, canvas);
            DrawUtils.drawString(text, xTextSize, x, rectY, 1, 32, canvas);
        } else {
            // Landscape draws the name and values without background rectangles, and places the
            // values half a text height below the name's baseline.
            DrawUtils.paintNum.setColor(colorMa10);
            String title = indicator.getName();
            baseline = baseline + v + lineSize;
            DrawUtils.drawString(title, xTextSize, x + lineSize, baseline, 1, 8, canvas);

            int paintIndex = detailIndex;
            if (!showDetail) {
                paintIndex = state.getStartIndex();
            }
            float[] values = (float[]) rsiValues.get(paintIndex);

            x += DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum) + stringWidth;

            // RSI6
            DrawUtils.paintNum.setColor(rsiColors[0]);
            title = "RSI6:" + ValueUtil.formatPrice(Float.valueOf(values[0]));
            DrawUtils.drawString(title, xTextSize, x, baseline + height / 2.0F, 1, 32, canvas);
            x += DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum) + stringWidth;

            // RSI12
            DrawUtils.paintNum.setColor(rsiColors[1]);
            title = "RSI12:" + ValueUtil.formatPrice(Float.valueOf(values[1]));
            DrawUtils.drawString(title, xTextSize, x, baseline + height / 2.0F, 1, 32, canvas);
            x += DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum) + stringWidth;

            // RSI24
            DrawUtils.paintNum.setColor(rsiColors[2]);
            title = "RSI24:" + ValueUtil.formatPrice(Float.valueOf(values[2]));
            DrawUtils.drawString(title, xTextSize, x, baseline + height / 2.0F, 1, 32, canvas);
        }
    }
}
