/*
 * Draws three groups of three bars around a horizontal zero line from a 3x3 array built by
 * values(): row 0 from inflow, row 1 from outflow, row 2 from net, each holding first, second and
 * third values. Group g draws row g and is labelled GROUPS[g]. Each bar's colour and direction
 * come from its sign, and every height is scaled by the single largest absolute value among all
 * nine.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.capitalChart.data.CapitalChartData;

import java.math.BigDecimal;

/**
 * 资金流向柱状图：主力、中单、小单三组，每组画流入（红）、流出（绿）与净额三根柱，
 * 柱高按三组中绝对值最大的金额等比缩放，柱上标出金额（万、亿）
 */
public class CapitalFlowChartView extends View {

    private static final int IN_COLOR = Color.parseColor("#F23030");
    private static final int OUT_COLOR = Color.parseColor("#1AAE52");
    private static final String[] GROUPS = {"主力", "中单", "小单"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CapitalChartData data;

    public CapitalFlowChartView(Context context) {
        this(context, null);
    }

    public CapitalFlowChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CapitalChartData data) {
        this.data = data;
        invalidate();
    }

    private double[][] values() {
        double[][] v = new double[3][3];
        // No data or a missing series leaves zeros, which draw as flat bars labelled with zero.
        if (data == null) return v;
        if (data.getInflow() != null) {
            v[0] = new double[]{toDouble(data.getInflow().getFirst()), toDouble(data.getInflow().getSecond()), toDouble(data.getInflow().getThird())};
        }
        if (data.getOutflow() != null) {
            v[1] = new double[]{toDouble(data.getOutflow().getFirst()), toDouble(data.getOutflow().getSecond()), toDouble(data.getOutflow().getThird())};
        }
        if (data.getNet() != null) {
            v[2] = new double[]{toDouble(data.getNet().getFirst()), toDouble(data.getNet().getSecond()), toDouble(data.getNet().getThird())};
        }
        return v;
    }

    /**
     * A null amount counts as 0.
     */
    private static double toDouble(BigDecimal value) {
        return value == null ? 0 : value.doubleValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        // Text scales with content height: a 240px area gives 20px text.
        float textSize = h / 12f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        double[][] v = values();
        double max = 0;
        for (double[] group : v) for (double x : group) max = Math.max(max, Math.abs(x));
        float labelH = textSize * 1.5f;
        // The zero line sits midway in the area above the group labels; with h 240 and labelH 30,
        // it is 105px below the top padding.
        float zeroY = getPaddingTop() + (h - labelH) / 2f;
        // Continuing the example, 105 - 30 = 75px is the tallest bar, leaving one and a half text
        // heights for its value label.
        float half = (h - labelH) / 2f - textSize * 1.5f;
        float groupW = w / 3f;
        // Each group is split into fifths; bars start one fifth in and step 1.1 bar widths, so the
        // three end at 4.2 fifths.
        float barW = groupW / 5f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddingLeft(), zeroY, getPaddingLeft() + w, zeroY, paint);
        for (int g = 0; g < 3; g++) {
            float left = getPaddingLeft() + g * groupW + barW;
            for (int b = 0; b < 3; b++) {
                double value = v[g][b];
                // All zeros give max 0 and flat bars instead of a division by zero; a value of 50
                // against max 200 with half 75 is 18.75px tall.
                float barH = max == 0 ? 0 : (float) (Math.abs(value) / max * half);
                float x = left + b * barW * 1.1f;
                // Zero counts as non-negative, so it takes the inflow colour and its label goes
                // above the line.
                paint.setColor(value >= 0 ? IN_COLOR : OUT_COLOR);
                float top = value >= 0 ? zeroY - barH : zeroY;
                float bottom = value >= 0 ? zeroY : zeroY + barH;
                canvas.drawRect(x, top, x + barW, bottom, paint);
                String text = NumberUtils.formatToChinese(value, 2, true);
                // Labels go above rising bars and below falling ones, still in the bar's colour.
                float ty = value >= 0 ? top - textSize / 3 : bottom + textSize;
                canvas.drawText(text, x + barW / 2, ty, paint);
            }
            paint.setColor(Color.GRAY);
            // Group names are drawn in grey along the bottom edge, centred in each third.
            canvas.drawText(GROUPS[g], getPaddingLeft() + g * groupW + groupW / 2, getPaddingTop() + h - textSize / 3, paint);
        }
    }
}
