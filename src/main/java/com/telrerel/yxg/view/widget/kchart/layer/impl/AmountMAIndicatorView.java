/*
 * Draws the turnover panel below the K-line area: one bar per visible K-line sized by its amount,
 * one moving-average line per non-zero period in AmountMAIndicator.ac_AVGS, and the text header.
 * draw pulls the average rows from its indicator and the raw K-lines from a separate K-line
 * indicator, finds the visible maxima of both, then plots lines and bars on one shared vertical
 * scale topped by the larger maximum. drawMessage reuses the rows cached by the last draw, so it
 * shows nothing until draw has run with data. Each step borrows a shared static paint from
 * DrawUtils and resets it afterwards.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorBuilder;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.AmountMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KLineIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

public class AmountMAIndicatorView extends AbstractKChartIndicatorViewBase {
    /**
     * Rows of long[] from the indicator, one per K-line; slot i holds the average for period
     * ac_AVGS[i], as drawMessage labels it.
     */
    private List points = new ArrayList<>();
    private KLineIndicator klineIndicator;
    private float maxAc, maxAcMA;
    /**
     * Line colours resolved once from application resources; slot i colours the line and label for
     * ac_AVGS[i].
     */
    private int[] volArgColor = {
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.k_vol_ac_ma1),
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.k_vol_ac_ma2),
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.k_vol_ac_ma3)
    };

    public AmountMAIndicatorView(KChartCanvasView canvasView, KChartIndicator indicator) {
        super(canvasView, indicator);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {

        this.points = this.chartIndicator.getDataPoints(0, -1);
        if (points.size() == 0) {
            return;
        }
        this.chartIndicator.findMaxMinWithState(state);
        this.klineIndicator = IndicatorBuilder.get(state, state.isPortrait());
        // Bar heights use the K-line indicator's own visible maximum, so it has to scan the same
        // state window.
        this.klineIndicator.findMaxMinWithState(state);

        this.maxAc = this.klineIndicator.getMaxAc();
        // Throws ClassCastException unless the indicator given to this view is an
        // AmountMAIndicator.
        this.maxAcMA = ((AmountMAIndicator) this.chartIndicator).getMaxAcMA();

        // Lines are drawn before bars, so bars paint over the lines where they overlap.
        this.drawAmountMAView(state, canvas);
        this.drawAmountView(state, canvas);
    }

    private void drawAmountView(KChartState state, Canvas canvas) {
        int currentIndex = state.getIndex();
        int showLen = state.getShowLen();
        int index = currentIndex;
        int length = index + showLen;

        List kLineList = this.klineIndicator.getDataPoints(0, -1);

        float paintWidth = this.canvasView.getPaintWidth();
        float maHeight = (float) this.canvasView.getMaHeight();
        float kXHeigh = (float) this.canvasView.getKXHeight();
        float itemWidth = this.canvasView.getItemWidth();
        float lineSizeX = this.canvasView.getLineSizeX();


        int redColor = ColorCatalog.redColor;
        int greenColor = ColorCatalog.greenColor;

        float acHeight = (float) this.canvasView.getAcHeight();
        // The K-line area height includes its padding on both sides; with the MA header and the
        // date strip above it, this gives top, the upper edge of the turnover panel.
        float kHeight = (this.canvasView.getKHeight() + this.canvasView.getKlinePadding() * 2);
        float left = getPaddingLeft() + this.canvasView.getLeftWidth();
        float top = getPaddingTop() + maHeight + kHeight + kXHeigh;

        float x;
        float y;
        // Each bar keeps a gap of one twelfth of the slot on both sides, at least one line width;
        // e.g. itemWidth 24 and lineSizeX 1 give a gap of 2 and a bar 20 wide.
        float rectWidth = itemWidth / 12f;
        rectWidth = rectWidth < lineSizeX ? lineSizeX : rectWidth;
        float drawWidth;
        DrawUtils.paintRect.setStrokeWidth(lineSizeX);
        for (int i = index; i < length && i < kLineList.size(); i++) {
            KlineBean kLine = (KlineBean) kLineList.get(i);
            // Rows run right to left from the right edge: with paintWidth 1000, left 10 and
            // itemWidth 20, row index + 2 is centred at 1010 - 40 - 10 = 960.
            x = paintWidth + left - (i - index) * itemWidth - itemWidth / 2f;
            boolean isGreen = kLine.openFloat < kLine.closeFloat;
            // An unchanged bar takes its direction from the entry at i + 1: a close not below it
            // counts as rising, and the last entry always counts as rising.
            if (kLine.openFloat == kLine.closeFloat) {
                if (i + 1 > kLineList.size() - 1) {
                    isGreen = true;
                } else {
                    KlineBean last = (KlineBean) kLineList.get(i + 1);
                    isGreen = !(kLine.closeFloat < last.closeFloat);
                }
            }
            /**
             * 传入成交额 得到 y
             */
            y = this.canvasView.getYY2(kLine.balanceLong, this.maxAcMA > this.maxAc ? this.maxAcMA : this.maxAc, 0);
            // isGreen is true for rising bars, which are drawn red as an outline only; falling
            // bars are filled green.
            int color = isGreen ? redColor : greenColor;
            // The bar runs from y down to the bottom of the panel at top + acHeight.
            float drawHeight = acHeight - (y - top);
            if (isGreen) {
                drawWidth = itemWidth - 2 * rectWidth;
                DrawUtils.drawRect(x - drawWidth / 2f, y, drawWidth, drawHeight, color, canvas);
            } else {
                drawWidth = itemWidth - 2 * rectWidth;
                DrawUtils.drawFillRect(x - drawWidth / 2f, y, drawWidth, drawHeight, color, canvas);
            }
        }
        // Resets the shared static paint so the stroke width set above does not carry over to
        // other drawers.
        DrawUtils.paintRect.reset();
    }

    private void drawAmountMAView(KChartState state, Canvas canvas) {
        int currentIndex = state.getIndex();
        int showLen = state.getShowLen();
        int index = currentIndex;
        int length = index + showLen;
        float paintWidth = this.canvasView.getPaintWidth();
        float maHeight = (float) this.canvasView.getMaHeight();
        float kXHeigh = (float) this.canvasView.getKXHeight();
        float itemWidth = this.canvasView.getItemWidth();
        float lineSizeX = this.canvasView.getLineSizeX();
        float left = this.canvasView.getLeftWidth();

        int length1 = AmountMAIndicator.ac_AVGS.length;

        float startX;
        float y;
        // Half an item width, used to centre each point in its slot.
        float stopX = itemWidth / 2f;
        Path path = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < length1; i++) {
            if (AmountMAIndicator.ac_AVGS[i] != 0) {
                // The line always starts at the first visible row, even when its value is 0, so
                // index has to be a valid row.
                long[] ac_1st = (long[]) this.points.get(index);
                // Same right-to-left layout as the bars: row j sits (length - 1 - j) slots from
                // the left, so the first visible row, at (showLen - 1) slots, is the rightmost.
                startX = left + (showLen - 1) * itemWidth + getPaddingLeft() + stopX;
                y = this.canvasView.getYY2(ac_1st[i], this.maxAcMA > this.maxAc ? this.maxAcMA : this.maxAc, 0);
                path.moveTo(startX, y);
                for (int j = index + 1; j < length && j < this.points.size(); j++) {
                    float x = left + (length - 1 - j) * itemWidth + getPaddingLeft() + stopX;
                    long[] value = (long[]) this.points.get(j);
                    // Zero values, and points that map to y 0, are skipped, so the line joins the
                    // nearest non-zero neighbours instead of dropping to the baseline.
                    if (value[i] != 0) {
                        y = this.canvasView.getYY2(value[i], this.maxAcMA > this.maxAc ? this.maxAcMA : this.maxAc, 0);
                        if (y != 0) {
                            path.lineTo(x, y);
                        }
                    }
                }
                DrawUtils.drawPath(path, this.volArgColor[i], canvas);
                // The same Path is reused for every period, so it is cleared after each line is
                // drawn.
                path.reset();
            }
        }
        DrawUtils.paintPath.reset();
    }

    @Override
    public void drawMessage(KChartState state, Canvas canvas) {
        // Relies on the rows cached by draw; before the first draw the list is empty.
        if (this.points.size() == 0) return;
        float left = this.canvasView.getLeftWidth();
        float maHeight = (float) this.canvasView.getMaHeight();
        float kHeight = (float) this.canvasView.getKHeight();
        float kWidth = (float) this.canvasView.getKWidth();
        float klinePadding = (float) this.canvasView.getKlinePadding();

        float textSize = this.canvasView.getXTextSize();
        float startY;
        // startY is used as the horizontal start of the text, the chart's left edge after padding.
        startY = left + getPaddingLeft();
        float y = getPaddingTop() + maHeight + kHeight + klinePadding * 2;
        float textOffset = DrawUtils.stringWidthWithOneWord(textSize) / 2f;

        float xHeight = (float) this.canvasView.getKXHeight();
        boolean isPortrait = this.canvasView.isPortrait();
        float acHeigh = (float) this.canvasView.getAcHeight();

        boolean isLongPress = state.isLongPressed();
        int longPressIndex = state.getLongPressedIndex();

        float messageOffset = this.canvasView.getLineSizeX();
        int bgMsgColor = ColorCatalog.bgMsgColor;
        int grayColor = ColorCatalog.grayColor;
        float yTextSize = this.canvasView.getYTextSize();
        int blackColor = ColorCatalog.blackColor;
        int redColor = ColorCatalog.redColor;
        int greenColor = ColorCatalog.greenColor;

        float goToX;
        float x;
        int color;
        DrawUtils.paintNum.setColor(blackColor);
        DrawUtils.paintNum.setTextSize(textSize);
        float mHeight = DrawUtils.stringWidthWithOneWord(textSize);
        // y now sits at the top of the turnover panel: padding, MA header, K-line area with both
        // paddings, then the date strip.
        y += xHeight;
        float x2;
        x2 = startY;
        String str;
        int width;
        DrawUtils.paintNum.setColor(grayColor);
        // The scale label shows half of the shared maximum used by draw, e.g. 8000000 when the
        // larger maximum is 16000000, and is drawn at mid-height of the panel.
        str = ValueUtil.formatPrice(Float.valueOf((this.maxAcMA > this.maxAc ? this.maxAcMA : this.maxAc) / 2f));
        width = getWidthNum(str);
        x2 = startY + kWidth;
        DrawUtils.drawFillRect(x2 - width - messageOffset, y + messageOffset, width, mHeight, bgMsgColor, canvas);
        x2 = startY + messageOffset;
        DrawUtils.drawString(str, yTextSize, x2, y + acHeigh / 2, 1, 32, canvas);
        if (isPortrait) {
            if (isLongPress) {
                DrawUtils.paintNum.setColor(blackColor);
                // Portrait long press: the pressed K-line's turnover, then each non-zero average
                // in its line colour; both lookups use longPressIndex, which must be a valid row.
                KlineBean kLine1 = (KlineBean) this.chartIndicator.getAtIndex(longPressIndex);
                long[] value = (long[]) this.points.get(longPressIndex);
                String volStr = "成交额:" + ValueUtil.formatPrice(kLine1.balanceLong);
                str = volStr;
                width = getWidthNum(str);
                DrawUtils.drawFillRect(x2, y + messageOffset, width, mHeight, bgMsgColor, canvas);
                DrawUtils.drawString(str, textSize, x2, y + messageOffset, 1, 8, canvas);
                // Labels run left to right, each moved on by its measured width plus half a
                // character width, e.g. width 60 and offset 6 put the next label 66 further right.
                goToX = startY + (width + textOffset);
                int length = AmountMAIndicator.ac_AVGS == null ? 0 : AmountMAIndicator.ac_AVGS.length;

                for (int i = 0; i < length; i++) {
                    if (AmountMAIndicator.ac_AVGS[i] != 0) {
                        x = goToX;
                        str = "M" + AmountMAIndicator.ac_AVGS[i] + ":" + ValueUtil.formatPrice(value[i]);
                        width = getWidthNum(str);
                        color = volArgColor[i];
                        DrawUtils.paintNum.setColor(color);
                        DrawUtils.drawFillRect(x + messageOffset, y + messageOffset, width, mHeight, bgMsgColor, canvas);
                        DrawUtils.drawString(str, textSize, x, y + messageOffset, 1, 8, canvas);
                        goToX = x + (width + textOffset);
                    }
                }
            } else {
                DrawUtils.paintNum.setColor(blackColor);

                str = "成交额";
                width = getWidthNum(str);

                // With klineType 0 the title gets a background box; otherwise it is drawn one
                // date-strip height higher without one.
                if (state.getKlineType() == 0) {
                    DrawUtils.drawFillRect(x2, y + messageOffset, width, mHeight, bgMsgColor, canvas);
                    DrawUtils.drawString(str, textSize, x2, y + messageOffset, 1, 8, canvas);
                } else {
                    DrawUtils.drawString(str, textSize, x2, y + messageOffset - xHeight, 1, 8, canvas);
                }
            }
        } else {
            if (isLongPress) {
                KlineBean kLine1 = (KlineBean) this.chartIndicator.getAtIndex(longPressIndex);
                long[] value = (long[]) this.points.get(longPressIndex);
                // The previous index's K-line is passed as last so getKLineColor can colour an
                // unchanged bar; at index 0 getKLineColor ignores it.
                KlineBean kLine = (KlineBean) this.chartIndicator.getAtIndex(longPressIndex - 1);
                color = getKLineColor(kLine1, kLine, longPressIndex);
                // In landscape the averages share this one colour, since paintNum is not changed
                // inside the label loop.
                DrawUtils.paintNum.setColor(color);
                str = "额:" + ValueUtil.formatPrice(kLine1.balance);
                width = getWidthNum(str);
                DrawUtils.drawString(str, textSize, startY, y, 1, 8, canvas);
                goToX = startY + (width + textOffset);
                int length = AmountMAIndicator.ac_AVGS.length;

                for (int i = 0; i < length; i++) {
                    if (AmountMAIndicator.ac_AVGS[i] != 0) {
                        x = goToX;
                        str = "M" + AmountMAIndicator.ac_AVGS[i] + ":" + ValueUtil.formatPrice(value[i]);
                        width = getWidthNum(str);
                        DrawUtils.drawString(str, textSize, x, y, 1, 8, canvas);
                        goToX = x + (width + textOffset);
                    }
                }
            } else {
                DrawUtils.paintNum.setColor(blackColor);
                width = getWidthNum("成交额");
                DrawUtils.drawFillRect(x2, y + messageOffset, width, mHeight, bgMsgColor, canvas);
                DrawUtils.drawString("成交额", textSize, x2, y + messageOffset, 1, 8, canvas);
            }
        }
    }

    /**
     * Measures with paintNum, so the result depends on the text size set at the start of
     * drawMessage.
     */
    private int getWidthNum(String str) {
        return DrawUtils.stringWidthWithPaint(str, DrawUtils.paintNum);
    }
}
