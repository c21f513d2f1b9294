/*
 * Draws a chart grid and its scale labels. draw spaces max(latitudeNums, 2) horizontal lines
 * evenly from top to bottom and max(longitudeNums, 2) vertical lines from left to right. For each
 * row it asks the adapter for a left and a right y label, and for each column a bottom x label.
 * Each request passes the data list, the visible window (drawPointIndex, showPointNums), the
 * line's position and the line count. The data and window must be set before draw so the labels
 * match what the chart shows; without an adapter only the lines are drawn.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.telrerel.yxg.utils.market.BUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标系：画经纬线，并由刻度适配器给出左、右和底部的刻度文字。
 * 纬线数含上下边框（3 条即上、中、下），经线数含左右边框；底部刻度画在坐标区下方 bottomScaleHeight 内。
 */
public class Coordinates extends ViewContainer {

    /**
     * Counts include the border lines; values below 2 are treated as 2 in draw because the spacing
     * divides by the count minus one.
     */
    private int latitudeNums = 3;
    private int longitudeNums = 5;
    private CoordinateScaleAdapter adapter;
    /**
     * Raw list handed to the adapter; setDataList turns null into an empty list, so the adapter
     * never receives null from here.
     */
    private List dataList = new ArrayList();
    private int drawPointIndex = 0;
    private int showPointNums = 0;
    /**
     * Height of the strip below the grid that holds the bottom labels; 0 or less turns bottom
     * labels off.
     */
    private float bottomScaleHeight = 0;
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint();

    public Coordinates() {
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#E8E8E8"));
        textPaint.setAntiAlias(true);
        // Label size is 10sp, converted with the application's display metrics.
        textPaint.setTextSize(DisplayUtils.getSP(BUtils.getApp(), 10));
        textPaint.setColor(Color.parseColor("#4B5569"));
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn while the view is hidden or before a positive size has been set.
        if (!isShow || coordinateWidth <= 0 || coordinateHeight <= 0) {
            return;
        }
        float left = paddingStart;
        float right = getEnd();
        float top = paddingTop;
        float bottom = getBottom();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full text height, used to center the bottom labels vertically in their strip.
        float textHeight = fm.descent - fm.ascent;
        int rows = Math.max(latitudeNums, 2);
        for (int i = 0; i < rows; i++) {
            // Example: top 0, bottom 200 and 3 rows give lines at y = 0, 100 and 200.
            float y = top + (bottom - top) * i / (rows - 1);
            canvas.drawLine(left, y, right, y, linePaint);
            if (adapter == null) {
                continue;
            }
            // 第一行文字画在线下，其余画在线上，保证都在坐标区内
            float baseline = i == 0 ? y - fm.ascent : y - fm.descent;
            String leftText = adapter.getYLeftScaleString(dataList, drawPointIndex, showPointNums, i, rows);
            // Empty or null labels are skipped, so an adapter can leave some rows unlabeled.
            if (!TextUtils.isEmpty(leftText)) {
                textPaint.setColor(adapter.getYLeftScaleColor(dataList, drawPointIndex, showPointNums, i, rows));
                canvas.drawText(leftText, left + 4, baseline, textPaint);
            }
            String rightText = adapter.getYRightScaleString(dataList, drawPointIndex, showPointNums, i, rows);
            if (!TextUtils.isEmpty(rightText)) {
                textPaint.setColor(adapter.getYLeftScaleColor(dataList, drawPointIndex, showPointNums, i, rows));
                // Right labels are measured so that they end 4px inside the right edge, mirroring
                // the 4px inset of the left labels.
                canvas.drawText(rightText, right - 4 - textPaint.measureText(rightText), baseline, textPaint);
            }
        }
        int columns = Math.max(longitudeNums, 2);
        for (int j = 0; j < columns; j++) {
            // Example: left 0, right 400 and 5 columns give x = 0, 100, 200, 300 and 400.
            float x = left + (right - left) * j / (columns - 1);
            canvas.drawLine(x, top, x, bottom, linePaint);
            // Bottom labels need both an adapter and a positive bottomScaleHeight.
            if (adapter == null || bottomScaleHeight <= 0) {
                continue;
            }
            String text = adapter.getXBottomScaleString(dataList, drawPointIndex, showPointNums, j, columns);
            if (!TextUtils.isEmpty(text)) {
                float w = textPaint.measureText(text);
                // 两端的文字贴边，中间的居中
                float tx = j == 0 ? x : j == columns - 1 ? x - w : x - w / 2;
                // Bottom labels use a fixed color, not the adapter's color.
                textPaint.setColor(Color.parseColor("#4B5569"));
                // Example: with bottom 200, a 30px strip and 12px text height, the text box spans
                // 209 to 221, centered in the 200 to 230 strip.
                canvas.drawText(text, tx, bottom + (bottomScaleHeight + textHeight) / 2 - fm.descent, textPaint);
            }
        }
    }

    public void setDrawPointIndex(int drawPointIndex) {
        this.drawPointIndex = drawPointIndex;
    }

    public void setShowPointNums(int showPointNums) {
        this.showPointNums = showPointNums;
    }

    public int getLatitudeNums() {
        return latitudeNums;
    }

    public void setLatitudeNums(int latitudeNums) {
        this.latitudeNums = latitudeNums;
    }

    public void setLongitudeNums(int longitudeNums) {
        this.longitudeNums = longitudeNums;
    }

    public CoordinateScaleAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CoordinateScaleAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 适配器取刻度时拿到的数据（K线、量柱等）
     */
    public void setDataList(List dataList) {
        this.dataList = dataList == null ? new ArrayList() : dataList;
    }

    public void setBottomScaleHeight(float bottomScaleHeight) {
        this.bottomScaleHeight = bottomScaleHeight;
    }

    /**
     * 刻度适配器。参数依次为：数据、可见区第一个点的序号、可见点数、刻度位置（从上/左起）、刻度总数。
     */
    public abstract static class CoordinateScaleAdapter<T> {

        public abstract String getYLeftScaleString(List<T> list, int origin, int length, int position, int count);

        public abstract String getYRightScaleString(List<T> list, int origin, int length, int position, int count);

        public abstract String getXBottomScaleString(List<T> list, int origin, int length, int position, int count);

        /**
         * Overridable per-row color of the y labels; the default returns one fixed color.
         */
        protected int getYLeftScaleColor(List<T> list, int origin, int length, int position, int count) {
            return Color.parseColor("#4B5569");
        }
    }
}
