/*
 * Marks chosen points of a line with icons. For each shown index whose string is non-empty, is not
 * "null" and parses above zero, it draws a 1 dp gray dot, then an optional bitmap and an optional
 * ring. Positions come from TextLine's getCoordinatePoint over the window that starts at
 * drawPointIndex and spans showPointNums entries. textPaint is reused for every shape, so its
 * style, width and colour are reset at each point.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.List;

public class IconLine extends TextLine {
    private Bitmap bitmap;
    private int circleColor;
    private boolean isDrawUp;
    private boolean needDrawCircle;

    public IconLine() {
        this.isDrawUp = false;
        this.needDrawCircle = false;
        // Ring colour until setCircleColor changes it.
        this.circleColor = Color.RED;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (this.isShow) {
                checkParameter();
                this.pointWidth = (this.coordinateWidth - this.paddingStart) / this.showPointNums;
                List<String> drawDatas = getDataList();
                int drawDatasSize = drawDatas.size();
                // i stops at the window size and at the list size; the absolute index is checked
                // against the list again below.
                for (int i = 0; i < this.showPointNums && i < drawDatasSize; i++) {
                    int drawPointIndex = this.drawPointIndex + i;
                    // The literal text "null" is treated as missing data.
                    if (drawPointIndex < drawDatasSize && !TextUtils.isEmpty(drawDatas.get(drawPointIndex)) && !TextUtils.equals(drawDatas.get(drawPointIndex), "null")) {
                        PointF pointF = getCoordinatePoint(drawPointIndex, i);
                        // A point at exactly (0, 0) is not marked, nor is any value of zero or
                        // below.
                        if ((pointF.x != 0.0f || pointF.y != 0.0f) && NumberUtils.toDouble(drawDatas.get(drawPointIndex)) > 0.0d) {
                            // Reset on every point because the ring below leaves the paint stroked
                            // and wide.
                            this.textPaint.setStrokeWidth(1.0f);
                            this.textPaint.setStyle(Paint.Style.FILL);
                            this.textPaint.setColor(Color.GRAY);
                            canvas.drawCircle(pointF.x, pointF.y, ChartUtils.dp2px(1), this.textPaint);
                            if (this.bitmap != null) {
                                int bitmapWidth = this.bitmap.getWidth();
                                int bitmapHeight = this.bitmap.getHeight();
                                // Centres the bitmap on x. Example: a 24x24 icon at (100, 50) is
                                // drawn at x 88 with its top at 60, or at 16 when drawing up.
                                float bitmapX = pointF.x - (bitmapWidth / 2);
                                float bitmapY = pointF.y;
                                // Icon goes below the point, or above it when drawing up.
                                float f = 10.0f;
                                if (this.isDrawUp) {
                                    // Puts the icon's bottom edge 10 px above the point.
                                    f = (-bitmapHeight) - 10;
                                }
                                canvas.drawBitmap(this.bitmap, bitmapX, bitmapY + f, this.textPaint);
                            }
                            // The ring is drawn last, so it sits over the dot and the icon, with a
                            // 20 dp radius and a 3 dp stroke.
                            if (this.needDrawCircle) {
                                this.textPaint.setColor(this.circleColor);
                                this.textPaint.setStyle(Paint.Style.STROKE);
                                this.textPaint.setStrokeWidth(ChartUtils.dp2px(3));
                                canvas.drawCircle(pointF.x, pointF.y, ChartUtils.dp2px(20), this.textPaint);
                            }
                        }
                    }
                }
                notifyCoordinateChange(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDrawUp(boolean drawUp) {
        this.isDrawUp = drawUp;
    }

    public void setNeedDrawCircle(boolean needDrawCircle) {
        this.needDrawCircle = needDrawCircle;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }
}
