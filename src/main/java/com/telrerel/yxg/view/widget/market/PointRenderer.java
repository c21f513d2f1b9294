/*
 * Draws one filled dot per visible chart item from string values, sizing the dot by how wide each
 * item is on screen. draw walks the visible window from startIndex, skips blank, literal "null" or
 * zero values and points at (0, 0), then calls afterDraw; any exception is printed and stops the
 * drawing.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

/**
 * 画圆点
 */
public class PointRenderer extends IndexFillStyle {
    public PointRenderer() {
        super();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (!enabled) {
                return;
            }
            prepare();
            // Item width is the drawing area split across the visible count, for example 400
            // across 50 items gives 8.
            itemWidth = (right - left) / visibleCount;
            int len = values.size();
            // A strokeWidth of -1 means the stroke is scaled from the item width.
            if (strokeWidth != -1) {
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint.setStrokeWidth(ChartUtils.getStrokeWidthScale(itemWidth));
            }
            //画
            for (int i = 0; i < visibleCount && i < len; i++) {
                int index = startIndex + i;
                if (index < len) {
                    String min = values.get(index);
                    if (!TextUtils.isEmpty(min) && !TextUtils.equals(values.get(index), "null")) {
                        float value = NumberUtils.toFloat(min);
                        PointF point = getPoint(index, i);
                        // A point at (0, 0) is not drawn.
                        if (point.x != 0f || point.y != 0f) {
                            if (value == 0) {
                                continue;
                            }
                            canvas.drawCircle(point.x, point.y, getPointRadius(), paint);
                        }
                    }
                }
            }
            afterDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //根据每项宽度计算点半径
    private float getPointRadius() {
        // Small items use fixed radii; with a width of 8 the radius is 1, and past 16 the radius
        // grows as width / 8, so 24 gives 3.
        if (itemWidth <= 4) {
            return 0.5f;
        } else if (itemWidth <= 8) {
            return 1f;
        } else if (itemWidth <= 16) {
            return 2f;
        } else {
            return itemWidth / 8;
        }
    }
}
