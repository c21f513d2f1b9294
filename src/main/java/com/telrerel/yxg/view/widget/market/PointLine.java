/*
 * Draws a data series as filled dots instead of connected segments, reusing the window, data list
 * and coordinate mapping from BrokenLine. draw covers showPointNums slots from drawPointIndex,
 * parses each string value and puts a dot at the point getCoordinatePoint returns. getRadius sizes
 * the dot from the slot width, so dots shrink as more points share the width.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

/**
 * 散点线
 */
public class PointLine extends BrokenLine {


    public PointLine() {
        // A fill style makes each drawCircle a solid dot instead of a ring.
        linePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        try {

            if (!isShow) {
                return;
            }
            checkParameter();
            pointWidth = (coordinateWidth - paddingStart) / showPointNums;
            int dataSize = dataList.size();

            // An explicit strokeWidth wins, and -1 means scale the width from the slot width.
            if (strokeWidth != -1) {
                linePaint.setStrokeWidth(strokeWidth);
            } else {
                linePaint.setStrokeWidth(ChartUtils.getStrokeWidthScale(pointWidth));
            }

            for (int i = 0; i < showPointNums; i++) {

                if (i < dataSize) {
                    int drawIndex = i + drawPointIndex;
                    if (drawIndex < dataSize) {
                        String drawValue = dataList.get(drawIndex);
                        // Skips empty strings, the literal text "null", points returned as (0,0)
                        // and values that parse to 0, so gaps and zeros leave no dot.
                        if (!TextUtils.isEmpty(drawValue)) {
                            if (!TextUtils.equals(dataList.get(drawIndex), "null")) {
                                float value = NumberUtils.toFloat(drawValue);
                                PointF pointF = getCoordinatePoint(drawIndex, i);

                                if (pointF.x != 0 || pointF.y != 0) {
                                    if (value != 0) {
                                        canvas.drawCircle(pointF.x, pointF.y, getRadius(), linePaint);
                                    }
                                }
                            }
                        }

                    }
                }
            }

            notifyCoordinateChange(canvas);
        } catch (Exception e) {
            // Any drawing exception is printed and ends the frame before the coordinate
            // notification.
            e.printStackTrace();
        }
    }

    /**
     * 获取点半径大小
     *
     * @return 返回点半径
     */
    private float getRadius() {

        // Fixed radii for narrow slots, then one eighth of the slot width. Example: widths 3, 6
        // and 12 give 0.5, 1 and 2, and 24 gives 3; the last step joins smoothly at 16, where both
        // rules give 2.
        if (pointWidth <= 4) {
            return 0.5f;
        } else if (pointWidth <= 8) {
            return 1f;
        } else if (pointWidth <= 16) {
            return 2f;
        }
        return pointWidth / 8;
    }
}
