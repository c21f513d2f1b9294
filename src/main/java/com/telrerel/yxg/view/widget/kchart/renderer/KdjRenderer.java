/*
 * Draws the KDJ indicator as three lines for K, D and J across the visible bars, plus a label row
 * with the indicator name and one bar's K, D and J values. draw fetches the data, applies the
 * chart state, maps each float[] triple to screen coordinates through the chart view, and stores
 * the list in values. drawLayer reads only that stored list, so it shows nothing until draw has
 * run with non-empty data. Both methods change size, color and stroke on the static DrawUtils
 * paints.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.KdjIndicator;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

/**
 * KDJ指标渲染器
 */
public class KdjRenderer extends BaseIndicatorPainter {
    /**
     * Data from the last draw, where each element is a float[] with K at index 0, D at 1 and J at
     * 2. It starts empty, so drawLayer returns early until draw has filled it.
     */
    private List values = new ArrayList();
    /**
     * Line and label colors for K, D and J in that order, read from resources through the
     * application context when the renderer is created.
     */
    private int[] colors = {
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_kdj_k),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_kdj_D),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_kdj_J),
    };

    public KdjRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        boolean portraitMode = chartView.isPortraitMode();
        // This is replaced on every draw, even when the result is empty, so an empty result also
        // makes the next drawLayer return early.
        values = dataSource.getVisibleData(0, -1);

        if (values.size() == 0)
            return;
        // The state is applied before the max and min are read, because those two values set the
        // vertical scale that valueToY maps each value into.
        dataSource.applyState(state);

        KdjIndicator ma = (KdjIndicator) dataSource;
        float maxValue = ma.getMaxValue();
        float minValue = ma.getMinValue();

        int startIndex = state.getStartIndex();
        int visibleCount = state.getVisibleCount();

        int len = values.size();
        float leftW = chartView.getLeftWidth();
        float kWidth = chartView.getItemWidth();
        float lineSizeX = chartView.getLineSizeX();
        float paintWidth = chartView.getPaintWidth();
        int ma5Color = KChartColors.ma5Color;
        int ma10Color = KChartColors.ma10Color;

        float lineSize = chartView.getLineSize();
        float xStart = leftW + getLeftPadding();
        // Half a bar width, so each point sits at the centre of its bar rather than on its edge.
        float startLocationAdjust = kWidth / 2;


        canvas.save();
        Path pathK = new Path();
        Path pathD = new Path();
        Path pathJ = new Path();
        // The stroke width goes on the shared path paint, and the reset after the three paths are
        // drawn clears it again.
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);

        // The loop stops at whichever comes first, the end of the visible window or the end of the
        // data, so a window reaching past the data just draws fewer points.
        for (int i = startIndex; i < startIndex + visibleCount && i < values.size(); i++) {
            float[] point = (float[]) values.get(i);
            // x falls as i rises, so the start index sits at the right and later entries extend
            // left. With xStart 10, paintWidth 300 and kWidth 6, startIndex lands at 10 + 300 - 0
            // - 3 = 307 and the next index at 301.
            float x = xStart + paintWidth - (i - startIndex) * kWidth - startLocationAdjust;
            float kY, dY, jY;
            kY = chartView.valueToY(point[0], maxValue, minValue, portraitMode);
            dY = chartView.valueToY(point[1], maxValue, minValue, portraitMode);
            jY = chartView.valueToY(point[2], maxValue, minValue, portraitMode);

            // The first visible point starts each path with moveTo, and every later point is
            // joined with lineTo, giving three unbroken lines.
            if (i != startIndex) {
                pathK.lineTo(x, kY);
                pathD.lineTo(x, dY);
                pathJ.lineTo(x, jY);
            } else {
                pathK.moveTo(x, kY);
                pathD.moveTo(x, dY);
                pathJ.moveTo(x, jY);
            }
        }
        DrawUtils.drawPath(pathK, this.colors[0], canvas);
        DrawUtils.drawPath(pathD, this.colors[1], canvas);
        DrawUtils.drawPath(pathJ, this.colors[2], canvas);
        DrawUtils.paintPath.reset();

        canvas.restore();
    }

    @Override
    public void drawLayer(KChartState state, Canvas canvas) {
        if (values.size() == 0)
            return;

        KdjIndicator ma = (KdjIndicator) dataSource;

        float leftW = chartView.getLeftWidth();
        float maDivHeight = chartView.getMaHeight();
        float kDivHeight = chartView.getKHeight();
        float topPadding = chartView.getKlinePadding();
        float textSize = chartView.getXTextSize();
        float xStart = leftW + getLeftPadding();
        // The label row starts below the MA and K areas plus two lots of K-line padding, and half
        // of kxHeight is added just after this.
        float yStart = getTopPadding() + maDivHeight + kDivHeight + topPadding * 2;
        float wordWidth = DrawUtils.stringWidthWithOneWord(textSize);
        float kxHeight = chartView.getKXHeight();
        boolean portraitMode = chartView.isPortraitMode();
        float acHeight = chartView.getAcHeight();
        int startIndex = state.getStartIndex();
        float acDivHeight = chartView.getAcDivHeight();
        boolean showDetail = state.getDetailShown();
        int index = state.getSelectedIndex();

        float lineSizeX = chartView.getLineSizeX();
        float paintWidth = chartView.getKWidth();
        int labelBgColor = KChartColors.labelBackgroundColor;
        int mainTextColor = KChartColors.textColor;

        DrawUtils.paintNum.setTextSize(textSize);

        yStart += kxHeight / 2;
        DrawUtils.paintNum.setColor(mainTextColor);
        //呈现文本的高
        float textHeight = DrawUtils.stringHeightWithPaint(textSize);
        float labelWidth;
        int align;

        String label = "";

        if (portraitMode) {
            // In portrait the row moves lower, past the rest of kxHeight, the acHeight area and
            // half the acDivHeight gap. When getLeftCount is non-zero it moves down the other half
            // of the gap, and align, the last drawString argument, is 8 instead of 32.
            yStart += kxHeight / 2 + acHeight + acDivHeight / 2;


            if (state.getLeftCount() != 0) {
                yStart += acDivHeight / 2;
                align = 8;
            } else {
                align = 32;
            }

            // Without the detail view the values come from the start index, and with it from the
            // selected bar. If getValidIndex returns -1, nothing is drawn in portrait.
            index = !showDetail ? state.getStartIndex() : index;
            index = CollectionUtils.getValidIndex(index, values);
            if (index == -1)
                return;

            float[] pointer = (float[]) values.get(index);
            DrawUtils.paintNum.setColor(mainTextColor);

            //参数区域背景
            labelWidth = DrawUtils.stringWidthWithPaint("KDJ(9,3,3)", DrawUtils.paintNum);
            DrawUtils.drawFillRect(xStart + lineSizeX, yStart + lineSizeX, labelWidth, textHeight, labelBgColor, canvas);
            DrawUtils.drawString("KDJ(9,3,3)", textSize, xStart + lineSizeX, yStart + lineSizeX, 1, align, canvas);
            labelWidth = DrawUtils.stringWidthWithPaint("KDJ(9,3,3)", DrawUtils.paintNum);
            // Each label advances xStart by its own width plus half a one-character width. For
            // example, a 60-pixel label with a 10-pixel character moves the next label 65 pixels
            // right.
            xStart += labelWidth + wordWidth / 2;

            //k值区域背景
            label = "K:" + ValueUtil.formatPrice(pointer[0]);
            DrawUtils.paintNum.setColor(colors[0]);
            labelWidth = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
            DrawUtils.drawFillRect(xStart + lineSizeX, yStart + lineSizeX, labelWidth, textHeight, labelBgColor, canvas);
            DrawUtils.drawString(label, textSize, xStart + lineSizeX, yStart + lineSizeX, 1, align, canvas);
            xStart += labelWidth + wordWidth / 2;


            //d值区域背景
            label = "D:" + ValueUtil.formatPrice(pointer[1]);
            DrawUtils.paintNum.setColor(colors[1]);
            labelWidth = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
            DrawUtils.drawFillRect(xStart + lineSizeX, yStart + lineSizeX, labelWidth, textHeight, labelBgColor, canvas);
            DrawUtils.drawString(label, textSize, xStart + lineSizeX, yStart + lineSizeX, 1, align, canvas);
            xStart += labelWidth + wordWidth / 2;

            //j值区域背景
            label = "J:" + ValueUtil.formatPrice(pointer[2]);
            DrawUtils.paintNum.setColor(colors[2]);
            labelWidth = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
            DrawUtils.drawFillRect(xStart + lineSizeX, yStart + lineSizeX, labelWidth, textHeight, labelBgColor, canvas);
            DrawUtils.drawString(label, textSize, xStart + lineSizeX, yStart + lineSizeX, 1, align, canvas);
        } else {
            //绘制参数
            DrawUtils.paintNum.setColor(mainTextColor);
            // Landscape draws the indicator name before it checks the index, so the name appears
            // even when the values do not. The K, D and J labels here have no background and sit
            // half a text height lower.
            label = ma.getName();
            yStart = yStart + kxHeight / 2 + lineSizeX;
            DrawUtils.drawString(label, textSize, xStart + lineSizeX, yStart, 1, 8, canvas);
            index = showDetail ? index : startIndex;
            index = CollectionUtils.getValidIndex(index, values);
            if (index == -1)
                return;

            float[] k = (float[]) values.get(index);
            xStart += DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum) + wordWidth / 2;

            DrawUtils.paintNum.setColor(this.colors[0]);
            label = "K:" + ValueUtil.formatPrice(k[0]);
            yStart = yStart + textHeight / 2;
            DrawUtils.drawString(label, textSize, xStart, yStart, 1, 32, canvas);

            xStart += DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum) + wordWidth / 2;
            DrawUtils.paintNum.setColor(this.colors[1]);
            label = "D:" + ValueUtil.formatPrice(k[1]);
            DrawUtils.drawString(label, textSize, xStart, yStart, 1, 32, canvas);

            xStart += DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum) + wordWidth / 2;
            DrawUtils.paintNum.setColor(this.colors[2]);
            label = "J:" + ValueUtil.formatPrice(k[2]);
            DrawUtils.drawString(label, textSize, xStart, yStart, 1, 32, canvas);
        }
    }

}
