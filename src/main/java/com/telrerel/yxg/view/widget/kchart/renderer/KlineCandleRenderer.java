/*
 * Draws candlesticks for the visible window of kline records, then in a second pass draws the time
 * labels at both ends and price tags at the visible high and low. draw() reads the list from the
 * data source into klines and lays candles out from the right edge leftward, starting at the chart
 * state's start index. It also stores in the chart state the first visible candle whose high or
 * low equals the indicator's display extreme. drawLayer() reuses that cached list and those stored
 * indices, so it must run after draw() in the same frame. drawExtremeLabel sets each index back to
 * -1 once its tag is drawn.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

public class KlineCandleRenderer extends BaseIndicatorPainter {

    /** K线数据列表 */
    private List klines = new ArrayList();

    public KlineCandleRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState chartState, Canvas canvas) {
        // The list is fetched again on each draw and cached in klines; drawLayer reads only this
        // cached copy, so it draws nothing until draw has run with data.
        klines = dataSource.getDataList(0, -1);
        if (klines == null || klines.size() == 0) {
            return;
        }
        dataSource.update(chartState);
        // The cast requires the data source passed to the constructor to be a KlineIndicator; any
        // other ChartDataModel throws ClassCastException here.
        KlineIndicator klineIndicator = (KlineIndicator) dataSource;
        klineIndicator.getDisplayHigh();
        klineIndicator.getDisplayLow();

        int length = chartState.getVisibleCount();
        int start_index = chartState.getStartIndex();
        // Caps the number of candles drawn to the items left after start_index and floors it at 0.
        length = length >= klines.size() - start_index ? klines.size() - start_index : length;
        length = length < 0 ? 0 : length;

        int klineUpColor = KChartColors.colorMa5;
        int klineDownColor = KChartColors.colorBorder;

        float lineSize_x = chartView.getLineSizeX();
        float itemWidth = chartView.getItemWidth();
        float w = chartView.getPaintWidth();
        float chartPadding = itemWidth / 2;
        // Each side of the body is inset by kLineWeight, one twelfth of the slot but never thinner
        // than a line: with itemWidth 12 and lineSize_x 2, 12/12 = 1 is raised to 2, so the body
        // is 12 - 2*2 = 8 wide and spans x - 4 to x + 4.
        float kLineWeight = itemWidth / 12;
        kLineWeight = (kLineWeight < lineSize_x ? lineSize_x : kLineWeight);
        float stopGraphX = chartView.getPaddingLeft() + chartView.getLeftWidth();

        canvas.save();
        // Stroke widths are set on the static paints in DrawUtils, which every call in this class
        // shares; drawExtremeLabel resets them afterwards.
        DrawUtils.paintPath.setStrokeWidth(lineSize_x);
        DrawUtils.paintLine.setStrokeWidth(lineSize_x);
        int size = klines.size();
        // These flags make sure only the first visible candle matching each extreme is recorded,
        // even when several candles share the same high or low.
        boolean hasHighest = false;
        boolean hasLowest = false;
        for (int i = start_index; i < start_index + length; i++) {
            KlineBean klineBean = (KlineBean) klines.get(i);
            // Candles run right to left: the start index sits half a slot inside the right edge
            // and each later index moves one itemWidth left. With stopGraphX 40, w 300 and
            // itemWidth 12, start_index lands at 334 and the next at 322.
            float x = stopGraphX + w - (i - start_index) * itemWidth - chartPadding;
            boolean isPositive = klineBean.openFloat < klineBean.closeFloat;
            // 当涨跌平时，如果不是K线数组最后一个，则判断其后一个收盘价与其收盘价的关系，低于前一根K线视为跌。反之如果是最后一个，则默认为涨。
            if (klineBean.openFloat == klineBean.closeFloat) {
                // A flat candle closing at 10.0 whose next record closes at 10.5 is drawn as down;
                // if the next record closes at 9.8 or at 10.0 it is drawn as up.
                if (i + 1 <= size - 1) {
                    KlineBean nklineBean = (KlineBean) klines.get(i + 1);
                    isPositive = klineBean.closeFloat < nklineBean.closeFloat ? false : true;
                } else {
                    isPositive = true;
                }
            }
            // Screen y values are held in the fixed order open, high, low, close, and both
            // branches below index into that order.
            float[] kLineY = new float[]{chartView.priceToY(klineBean.openFloat), chartView.priceToY(klineBean.highFloat),
                    chartView.priceToY(klineBean.lowFloat), chartView.priceToY(klineBean.closeFloat)};
            if (isPositive) {
                int lineColor = klineUpColor;
                // Up candle: one wick from high to close and one from open to low, with the body
                // drawn by drawRect from the close y with height open y minus close y.
                DrawUtils.drawLine(x, kLineY[1], x, kLineY[3], lineColor, canvas);
                DrawUtils.drawLine(x, kLineY[0], x, kLineY[2], lineColor, canvas);
                DrawUtils.drawRect(x - (itemWidth - kLineWeight * 2) / 2, kLineY[3],
                        (itemWidth - kLineWeight * 2), kLineY[0] - kLineY[3], lineColor, canvas);
            } else {
                int lineColor = klineDownColor;
                // Down candle mirrors this: wicks from close to low and from high to open, with
                // the body drawn by drawFillRect from the open y with height close y minus open y.
                DrawUtils.drawLine(x, kLineY[3], x, kLineY[2], lineColor, canvas);
                DrawUtils.drawLine(x, kLineY[1], x, kLineY[0], lineColor, canvas);
                DrawUtils.drawFillRect(x - (itemWidth - kLineWeight * 2) / 2, kLineY[0],
                        (itemWidth - kLineWeight * 2), kLineY[3] - kLineY[0], lineColor, canvas);
            }
            // This is exact float equality with the indicator's display high; the index goes into
            // the end offset, which drawLayer uses to place the highest-price tag.
            if (klineBean.highFloat == klineIndicator.getDisplayHigh() && hasHighest == false) {
                chartState.setEndOffset(i);
                hasHighest = true;
            }
            // The first visible candle whose low equals the display low goes into the start
            // offset, which drawLayer uses for the lowest-price tag.
            if (klineBean.lowFloat == klineIndicator.getDisplayLow() && hasLowest == false) {
                chartState.setStartOffset(i);
                hasLowest = true;
            }
            drawCampusMark(chartState, canvas, x, kLineY[1], klineBean);
        }
        canvas.restore();
    }

    /**
     * Marks a candle with a non-zero campus type using a translucent disc and a solid dot, both
     * centred above the candle's high. Nothing is drawn while the chart state's left count is 0.
     * Type 1 uses one colour pair and every other non-zero type uses the other; in each pair the
     * fill has alpha 0x44 and the dot is opaque. The disc is given itemWidth / 2 and the dot two
     * fifths of that, so itemWidth 12 gives 6 and 2.4, raised by 3dp plus half the y-axis text
     * height.
     */
    private void drawCampusMark(KChartState chartState, Canvas canvas, float x, float y, KlineBean klineBean) {
        if (chartState.getLeftCount() == 0) {
            return;
        }
        if (klineBean.getCampusType() == 0) {
            return;
        }
        float itemWidth = chartView.getItemWidth();
        float yAxisHeight = chartView.getYTextSize();
        float markGap = DensityUtils.dp2px(3.0F);
        int outerColor;
        int solidColor;
        if (klineBean.getCampusType() == 1) {
            outerColor = 0xFFE01825;
            solidColor = 0x44E01825;
        } else {
            outerColor = 0xFF4990E2;
            solidColor = 0x444990E2;
        }
        float markerWidth = itemWidth / 2;
        DrawUtils.drawFillCircle(x, y - markGap - DrawUtils.stringHeightWithPaint(yAxisHeight) / 2,
                markerWidth, solidColor, canvas);
        DrawUtils.drawPoint(x, y - markGap - DrawUtils.stringHeightWithPaint(yAxisHeight) / 2,
                markerWidth * 2 / 5, outerColor, canvas);
    }

    @Override
    public void drawLayer(KChartState chartState, Canvas canvas) {
        if (klines == null || klines.size() == 0) {
            return;
        }
        // The highest tag comes from the end offset and the lowest from the start offset, both
        // stored by draw; drawExtremeLabel skips either one that is still -1.
        drawTimeAxis(chartState, canvas);
        drawExtremeLabel(chartState, chartState.getEndOffset(), true, canvas);
        drawExtremeLabel(chartState, chartState.getStartOffset(), false, canvas);
    }

    private void drawTimeAxis(KChartState chartState, Canvas canvas) {
        float leftWidth = chartView.getLeftWidth();
        float maChartHeight = chartView.getMaHeight();
        float volumeTopPadding = chartView.getKHeight();
        float topbottomPadding = chartView.getKlinePadding();
        float xTextSize = chartView.getXTextSize();
        float volumeTimeHeight = chartView.getKXHeight();
        int start_index = chartState.getStartIndex();
        float lineSize_x = chartView.getLineSizeX();
        float lineSize = chartView.getLineSize();
        float w = chartView.getKWidth();
        float acHeaderHeight = chartView.getAcHeight();
        float acTopPadding = chartView.getAcDivHeight();
        float achartHeight = chartView.getBottomHeight();
        int selectColor = KChartColors.colorHighlight;
        int length = chartState.getVisibleCount();
        DrawUtils.paintNum.setTextSize(xTextSize);
        DrawUtils.paintNum.setColor(KChartColors.colorMa10);
        // Sums top padding, getMaHeight, getKHeight, twice getKlinePadding and half of getKXHeight
        // to get the baseline shared by both time labels.
        float volBottom = getTopPadding() + maChartHeight + volumeTopPadding + topbottomPadding * 2 + volumeTimeHeight / 2;
        float drawStartBottom = leftWidth + getLeftPadding();
        // The start index's time is right-aligned (alignment 2) at the right end because that
        // candle is drawn rightmost; this read is made before any range check.
        String time = ((KlineBean) klines.get(start_index)).time;
        DrawUtils.paintNum.setColor(selectColor);
        DrawUtils.drawString(time, xTextSize, drawStartBottom + w - lineSize, volBottom + lineSize_x * 1, 2, 0x20, canvas);
        // This is the index of the last visible slot: start 10 with 50 visible gives 59, and if
        // the list holds only 40 records the left label is skipped rather than clamped.
        length = length + start_index - 1;
        if (length < 0) {
            return;
        }
        if (length >= klines.size()) {
            return;
        }
        time = ((KlineBean) klines.get(length)).time;
        DrawUtils.drawString(time, xTextSize, drawStartBottom + lineSize, volBottom + lineSize_x * 1, 1, 0x20, canvas);
    }

    /**
     * Draws an arrow-tipped tag with the formatted price beside the candle at index, for its high
     * or its low, then clears the matching offset so the tag appears once per draw pass.
     */
    protected void drawExtremeLabel(KChartState chartState, int index, boolean isHighest, Canvas canvas) {
        if (index == -1) {
            return;
        }
        float thickLine = chartView.getLineSizeX();
        float xTextSize = chartView.getYTextSize();
        float leftWidth = chartView.getLeftWidth();
        float w = chartView.getPaintWidth();
        float itemWidth = chartView.getItemWidth();
        float chartWidth = chartView.getKWidth();
        float lineSize = chartView.getLineSize();
        int lineColor = KChartColors.colorMa10;
        int tagColor = KChartColors.colorMa10;
        DrawUtils.paintNum.setColor(lineColor);
        DrawUtils.paintPath.setColor(tagColor);
        DrawUtils.paintPath.setStrokeWidth(thickLine);
        int start_index = chartState.getStartIndex();
        int length = chartState.getVisibleCount();
        float pDotFlagShort = DensityUtils.dp2px(8.0F);
        // pDotFlagShort (8dp) is the tail length, and pDotFlagLong (2dp) is both the arrowhead
        // size and the vertical shift of the label away from the price point.
        float pDotFlagLong = DensityUtils.dp2px(2.0F);
        float labelPadding = DensityUtils.dp2px(2.0F);
        KlineBean klineBean = (KlineBean) klines.get(index);
        float extremeValue = isHighest ? klineBean.highFloat : klineBean.lowFloat;
        float drawStartBottom = leftWidth + getLeftPadding();
        // This uses the same right-to-left layout as draw, measured from the chart's left edge: w
        // 300, itemWidth 12, start 10 and index 14 give 300 - 48 - 6 = 246.
        float drawStartRight = w - (index - start_index) * itemWidth - itemWidth / 2;
        float pointY = chartView.priceToY(extremeValue);
        // 最高价标记画在点上方，最低价标记画在点下方
        float labelY = isHighest ? (pointY - pDotFlagLong) : (pointY + pDotFlagLong);
        float pDotFlagShortX;
        float pDotFlagLongX;
        float labelPaddingX;
        int labelAlignment;
        // In the right half the tag points left with right-aligned text (alignment 2); otherwise
        // it points right with left-aligned text, so the text always grows toward the centre. For
        // example, 246 against a chartWidth of 300 is past 150, so that tag points left.
        if (drawStartRight >= chartWidth / 2) {
            pDotFlagShortX = -Math.abs(pDotFlagShort);
            pDotFlagLongX = -Math.abs(pDotFlagLong);
            labelPaddingX = -Math.abs(labelPadding);
            labelAlignment = 2;
            drawStartRight = (drawStartRight - lineSize);
        } else {
            pDotFlagShortX = Math.abs(pDotFlagShort);
            pDotFlagLongX = Math.abs(pDotFlagLong);
            labelPaddingX = Math.abs(labelPadding);
            labelAlignment = 1;
            drawStartRight = (drawStartRight + lineSize);
        }
        // The path draws an arrowhead at the point as two short diagonals, each returning to the
        // tip, then a straight tail of pDotFlagShort toward the text.
        Path pDot = new Path();
        pDot.moveTo(drawStartRight + drawStartBottom, labelY);
        pDot.lineTo(drawStartRight + drawStartBottom + pDotFlagLongX, labelY + Math.abs(pDotFlagLongX));
        pDot.lineTo(drawStartRight + drawStartBottom, labelY);
        pDot.lineTo(drawStartRight + drawStartBottom + pDotFlagLongX, labelY - Math.abs(pDotFlagLongX));
        pDot.lineTo(drawStartRight + drawStartBottom, labelY);
        pDot.lineTo(drawStartBottom + pDotFlagShortX + drawStartRight, labelY);
        DrawUtils.drawPath(pDot, tagColor, canvas);
        DrawUtils.drawString(ValueUtil.formatPrice(extremeValue), xTextSize, drawStartBottom + labelPaddingX +
                pDotFlagShortX + drawStartRight, labelY, labelAlignment, 0x20, canvas);
        // Because the offset is reset to -1, another drawLayer without a fresh draw skips this
        // tag.
        if (isHighest) {
            chartState.setEndOffset(-1);
        } else {
            chartState.setStartOffset(-1);
        }
        // reset() clears every setting on the shared static paints, including the text size set in
        // drawTimeAxis, so each caller must set what it needs before drawing.
        DrawUtils.paintPath.reset();
        DrawUtils.paintNum.reset();
    }
}
