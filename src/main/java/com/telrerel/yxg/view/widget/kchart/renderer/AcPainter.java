/*
 * Draws the AC panel under the K-line: one bar per visible candle, sized by the candle's
 * balanceLong, plus one line for each non-zero entry of AccumulateIndicator.maPeriods, taken from
 * the columns of the data model's rows. draw() loads the rows, computes ranges on both the data
 * model and a K-line indicator, fixes the vertical scale, and then paints lines followed by bars.
 * drawLayer() reuses the rows and scale from the last draw() to print the mid-scale value and,
 * when a candle is selected, its balance and per-period values. Painting goes through the shared
 * static paints in DrawUtils, whose path and rect settings are reset after use.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.AccumulateIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

public class AcPainter extends BaseIndicatorPainter<List<long[]>> {
    /**
     * Rows cached by draw(), one long[] per candle with one column per entry of maPeriods.
     * drawLayer() does nothing while this list is empty, so it shows nothing before the first
     * draw().
     */
    private List<long[]> valueRows = new ArrayList<>();
    /**
     * Resolved once per instance from the application context. Column i of each row is drawn in
     * lineColors[i], so maPeriods must have no more than three entries.
     */
    private final int[] lineColors = {
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.k_vol_ac_ma1),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.k_vol_ac_ma2),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.k_vol_ac_ma3)};
    private KlineIndicator indicator;
    /**
     * Together these set the top of the vertical scale: every valueToY call here passes whichever
     * of the two is larger as the top, with 0 as the bottom.
     */
    private float maxBalance;
    private float minBalance;

    public AcPainter(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState dataSetting, Canvas canvas) {
        valueRows = dataSource.getValues(0, -1);
        if (valueRows.size() == 0) {
            return;
        }
        dataSource.computeRange(dataSetting);
        //获取K线指标
        indicator = IndicatorFactory.createKlineIndicator(dataSetting, dataSetting.getAutoRefresh());
        //计算最大和最小值
        indicator.computeRange(dataSetting);
        // minBalance receives the K-line indicator's getMaxBalance() and maxBalance receives the
        // accumulate maximum. The cast requires the data model to be an AccumulateIndicator, or it
        // throws ClassCastException.
        minBalance = indicator.getMaxBalance();
        maxBalance = ((AccumulateIndicator) dataSource).getMaxAccumulate();
        // Lines are painted first, so the bars drawn next cover them where they overlap.
        drawLines(dataSetting, canvas);
        drawBars(dataSetting, canvas);
    }

    private void drawBars(KChartState dataSetting, Canvas canvas) {
        int startIndex = dataSetting.getStartIndex();
        int dataCount = dataSetting.getVisibleCount();
        int dataEndIndex = startIndex + dataCount;
        List<KlineBean> dataSet = indicator.getValues(0, -1);
        float kWidth = chartView.getPaintWidth();
        float maHeight = chartView.getMaHeight();
        float kxHeight = chartView.getKXHeight();
        float itemWidth = chartView.getItemWidth();
        float lineWidth = chartView.getLineSizeX();
        int redColor = KChartColors.colorMa5;
        int greenColor = KChartColors.colorBorder;
        float acHeight = chartView.getAcHeight();
        float kHeight = chartView.getKHeight() + chartView.getKlinePadding() * 2;
        float leftPaddingX = getLeftPadding() + chartView.getLeftWidth();
        float rectLeftPaddingY = getTopPadding() + maHeight + kHeight + kxHeight;

        // The gap on each side of a bar is a twelfth of the slot but never thinner than one line.
        // With itemWidth 12 and lineWidth 2, the gap becomes 2 and the bar is 8 wide.
        float candleInterval = itemWidth / 12;
        if (candleInterval < lineWidth) {
            candleInterval = lineWidth;
        }

        DrawUtils.paintRect.setStrokeWidth(lineWidth);

        for (int i = startIndex; i < dataEndIndex && i < dataSet.size(); i++) {
            KlineBean klineBean = dataSet.get(i);
            // Slots run right to left: startIndex sits at the right edge and each later index
            // moves one itemWidth further left. Example: itemWidth 10, startIndex 40 and i = 43
            // put the slot centre 35 left of the right edge (30 plus half a slot).
            float xPaddingRight = (i - startIndex) * itemWidth;

            float itemLeft = leftPaddingX + kWidth - xPaddingRight - itemWidth / 2;
            boolean isUp = klineBean.openFloat < klineBean.closeFloat;
            // A flat candle counts as up unless its close is below that of the next index, which
            // sits one slot to the left; the last index stays up.
            if (klineBean.openFloat == klineBean.closeFloat) {//开盘等于收盘价
                isUp = true;
                if (i + 1 <= dataSet.size() - 1) {//有下一根k线则跟下一根比
                    KlineBean temp = dataSet.get(i + 1);
                    if (klineBean.closeFloat < temp.closeFloat) {
                        isUp = false;
                    }
                }
            }

            // The bar runs from the value's y down to the bottom of the AC area, because top +
            // height always equals rectLeftPaddingY + acHeight.
            float top = chartView.valueToY(klineBean.balanceLong, maxBalance > minBalance ? maxBalance : minBalance, 0);
            int color2 = isUp ? redColor : greenColor;
            //高
            float height = acHeight - (top - rectLeftPaddingY);
            // Up bars go through DrawUtils.drawRect and down bars through drawFillRect, both with
            // the same width and centre.
            if (isUp) {
                DrawUtils.drawRect(itemLeft - (itemWidth - (candleInterval * 2)) / 2, top, (itemWidth - (candleInterval * 2)), height, color2, canvas);
            } else {
                DrawUtils.drawFillRect(itemLeft - (itemWidth - (candleInterval * 2)) / 2, top, (itemWidth - (candleInterval * 2)), height, color2, canvas);
            }

        }
        // paintRect is a shared static paint, so its stroke width is cleared before returning.
        DrawUtils.paintRect.reset();
    }

    private void drawLines(KChartState dataSetting, Canvas canvas) {
        int startIndex = dataSetting.getStartIndex();
        int dataCount = dataSetting.getVisibleCount();
        int dataEndIndex = startIndex + dataCount;
        float kWidth = chartView.getPaintWidth();
        float maHeight = chartView.getMaHeight();
        float kxHeight = chartView.getKXHeight();
        float itemWidth = chartView.getItemWidth();
        float lineWidth = chartView.getLineSizeX();
        float kLeftWidth = chartView.getLeftWidth();
        int ilen = AccumulateIndicator.maPeriods.length;
        // Half a slot, so each line point sits at the centre of its slot.
        float candleInterval = itemWidth / 2;
        float leftPaddingX = kLeftWidth + getLeftPadding();
        Path path = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineWidth);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < ilen; i++) {
            // A period of 0 switches that line off, and its colour is not used.
            if (AccumulateIndicator.maPeriods[i] == 0) {
                continue;
            }
            //滚动屏幕是 添加的点的值没有，从最近的点开始绘画
            startIndex = CollectionUtils.findNearestValidIndex(startIndex, valueRows);
            // The nearest valid index replaces startIndex for this line and every later one. A
            // result of -1 ends the method at once, leaving the remaining lines undrawn.
            if (startIndex == -1) {
                return;
            }
            long[] arr = valueRows.get(startIndex);
            float sy = chartView.valueToY(arr[i], maxBalance > minBalance ? maxBalance : minBalance, 0);
            // The first point goes to the rightmost slot, the same x that (startIndex + dataCount
            // - 1 - j) * itemWidth gives for j = startIndex. Example: dataCount 50 and itemWidth
            // 10 put it 495 right of leftPaddingX, and j = startIndex + 10 lands at 395.
            float paddingLeftX = (dataCount - 1) * itemWidth;
            path.moveTo(leftPaddingX + paddingLeftX + candleInterval, sy);
            for (int j = startIndex + 1; j < dataEndIndex && j < valueRows.size(); j++) {
                long[] temp = valueRows.get(j);
                // Zero values, and points whose y maps to 0, are skipped, so the path joins the
                // points on either side of them instead of dropping to the baseline.
                if (temp[i] == 0) continue;
                float xPaddingRight = (startIndex + dataCount - 1 - j) * itemWidth;
                float ey = chartView.valueToY(temp[i], maxBalance > minBalance ? maxBalance : minBalance, 0);
                if (ey != 0) {
                    path.lineTo(leftPaddingX + xPaddingRight + candleInterval, ey);
                }
            }
            DrawUtils.drawPath(path, lineColors[i], canvas);
            // Resetting lets the same Path hold the next period's line.
            path.reset();
        }
        DrawUtils.paintPath.reset();
    }

    @Override
    public void drawLayer(KChartState dataSetting, Canvas canvas) {
        // Relies on valueRows and the balance scale left by the latest draw(), so it must run
        // after draw().
        if (valueRows.size() == 0) {
            return;
        }
        float kLeftWidth = chartView.getLeftWidth();
        float maHeight = chartView.getMaHeight();
        float kHeight = chartView.getKHeight();
        float kWidth = chartView.getKWidth();
        float kPadding = chartView.getKlinePadding();
        float xTextSize = chartView.getXTextSize();
        float leftPadding = getLeftPadding() + kLeftWidth;
        float topPadding = getTopPadding() + maHeight + kHeight + kPadding * 2;
        // Half the width of one character at the x text size, used as the gap between labels.
        float spWidth = DrawUtils.stringWidthWithOneWord(xTextSize) / 2;


        float kxHeight = chartView.getKXHeight();
        // The flag holds isPortraitMode() as returned, and the branch below is taken when it is
        // true.
        boolean landscape = chartView.isPortraitMode();
        float acHeight = chartView.getAcHeight();
        boolean isSelected = dataSetting.getDetailShown();
        int position = dataSetting.getSelectedIndex();
        float lineWidth = chartView.getLineSizeX();
        int colorPlaceholder = KChartColors.colorPlaceholder;
        int colorHighlight = KChartColors.colorHighlight;

        float xTextSize1 = chartView.getYTextSize();
        int groundColor = KChartColors.colorMa10;
        int rcodeColor = KChartColors.colorMa5;
        int gcodeColor = KChartColors.colorBorder;

        DrawUtils.paintNum.setColor(groundColor);
        // Sets the text size that measureText() uses for every width measured below.
        DrawUtils.paintNum.setTextSize(xTextSize);
        float boxH = DrawUtils.stringWidthWithOneWord(xTextSize);
        float numY = topPadding + kxHeight;

        DrawUtils.paintNum.setColor(colorHighlight);
        // The label shows half of the scale top and is drawn at half the AC height, so a top of
        // 8000 prints the formatted value of 4000.
        float maxNumP = (maxBalance > minBalance ? maxBalance : minBalance) / 2;
        String volMaxValue = ValueUtil.formatPrice(Float.valueOf(maxNumP));
        int volMaxWidth = measureText(volMaxValue);
        float boxX = leftPadding + kWidth;
        // The placeholder box behind the label is right-aligned to the panel's right edge, one
        // line width in.
        DrawUtils.drawFillRect(boxX - volMaxWidth - lineWidth, numY + lineWidth, volMaxWidth, boxH, colorPlaceholder, canvas);
        float xLeftPadding = leftPadding + lineWidth;
        DrawUtils.drawString(volMaxValue, xTextSize1, xLeftPadding, numY + acHeight / 2, 1, 32, canvas);

        if (landscape) {
            // A selected candle shows its balanceLong, then one label per non-zero period. Each
            // label is the period number directly followed by that row's formatted value, drawn on
            // a placeholder box, and each one advances x by its own width plus spWidth.
            if (isSelected) {
                DrawUtils.paintNum.setColor(groundColor);
                KlineBean klineBean = dataSource.getKline(position);
                // position must be a valid index of valueRows, or get() throws.
                long[] arr = valueRows.get(position);
                String value = "" + ValueUtil.formatPrice(klineBean.balanceLong);
                int strWidth = measureText(value);
                DrawUtils.drawFillRect(xLeftPadding, numY + lineWidth, strWidth, boxH, colorPlaceholder, canvas);
                DrawUtils.drawString(value, xTextSize, xLeftPadding, numY + lineWidth, 1, 8, canvas);
                float xPadding = leftPadding + (strWidth + spWidth);
                if (AccumulateIndicator.maPeriods != null) {
                    int ilen = AccumulateIndicator.maPeriods.length;
                    for (int i = 0; i < ilen; i++) {
                        if (AccumulateIndicator.maPeriods[i] == 0) continue;
                        String text = "" + AccumulateIndicator.maPeriods[i] + ""
                                + ValueUtil.formatPrice(arr[i]);
                        int width = measureText(text);
                        DrawUtils.paintNum.setColor(lineColors[i]);
                        DrawUtils.drawFillRect(xPadding + lineWidth, numY + lineWidth, width, boxH, colorPlaceholder, canvas);
                        DrawUtils.drawString(text, xTextSize, xPadding, numY + lineWidth, 1, 8, canvas);
                        xPadding += width + spWidth;
                    }
                }
            } else {
                DrawUtils.paintNum.setColor(groundColor);
                String txt = "";
                int strWidth = measureText(txt);
                // When getLeftCount() is 0, the empty label gets a placeholder box on the normal
                // row; otherwise it is drawn one kxHeight higher, at topPadding, with no box.
                if (dataSetting.getLeftCount() == 0) {
                    DrawUtils.drawFillRect(xLeftPadding, numY + lineWidth, strWidth, boxH, colorPlaceholder, canvas);
                    DrawUtils.drawString(txt, xTextSize, xLeftPadding, numY + lineWidth, 1, 8, canvas);
                } else {
                    DrawUtils.drawString(txt, xTextSize, xLeftPadding, numY - kxHeight + lineWidth, 1, 8, canvas);
                }
            }
        } else {
            if (isSelected) {
                // In this layout the selected values get no boxes. The balance text, taken from
                // balance rather than balanceLong, is coloured by getCandleColor against the
                // previous kline, and at position 0 that colour ignores the previous bean.
                KlineBean klineBean = dataSource.getKline(position);
                long[] arr = valueRows.get(position);
                KlineBean lastKbean = dataSource.getKline(position - 1);
                int tendColor = getCandleColor(klineBean, lastKbean, position);
                DrawUtils.paintNum.setColor(tendColor);
                String value = "" + ValueUtil.formatPrice(klineBean.balance);
                int strWidth = measureText(value);
                DrawUtils.drawString(value, xTextSize, leftPadding, numY, 1, 8, canvas);
                float xPadding = leftPadding + (strWidth + spWidth);
                int ilen = AccumulateIndicator.maPeriods.length;
                for (int i = 0; i < ilen; i++) {
                    if (AccumulateIndicator.maPeriods[i] == 0) continue;
                    String text = "" + AccumulateIndicator.maPeriods[i] + ""
                            + ValueUtil.formatPrice(arr[i]);
                    int width = measureText(text);
                    DrawUtils.drawString(text, xTextSize, xPadding, numY, 1, 8, canvas);
                    xPadding += width + spWidth;
                }
            } else {
                DrawUtils.paintNum.setColor(groundColor);
                String txt = "";
                int strWidth = measureText(txt);
                DrawUtils.drawFillRect(xLeftPadding, numY + lineWidth, strWidth, boxH, colorPlaceholder, canvas);
                DrawUtils.drawString(txt, xTextSize, xLeftPadding, numY + lineWidth, 1, 8, canvas);
            }
        }
    }

    /**
     * Width is measured with paintNum's current text size, so it depends on the size set earlier
     * in drawLayer().
     */
    private int measureText(String str) {
        return DrawUtils.stringWidthWithPaint(str, DrawUtils.paintNum);
    }
}
