/*
 * Draws markers over the chart entries currently on screen. Each shown entry with a positive
 * numeric value gets a small gray dot at its chart point, plus an optional bitmap above or below
 * it and an optional highlight ring. The layer's visible flag, startIndex, displayCount, shared
 * paint and helper methods from the base layer set the window and the drawing. Options set through
 * the setters take effect on the next draw.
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

/**
 * 标记点叠加层
 */
public class MarkerOverlay extends ChartLayer {
    
    private Bitmap markerBitmap;
    private boolean markerAbove = false;
    private boolean highlightEnabled = false;
    private int highlightColor = Color.RED;
    
    /**
     * 设置标记图标
     */
    public void setMarkerBitmap(Bitmap bitmap) {
        this.markerBitmap = bitmap;
    }
    
    /**
     * 设置标记图标是否绘制在点的上方
     * @param above true表示图标在点的上方，false表示在下方
     */
    public void setMarkerAbove(boolean above) {
        this.markerAbove = above;
    }
    
    /**
     * 启用/禁用高亮
     */
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }
    
    /**
     * 设置高亮颜色
     */
    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }
    
    @Override
    public void drawMarkers(Canvas canvas) {
        try {
            if (!visible) {
                return;
            }
            
            prepareDraw();
            
            // Each slot's width is the chart width less padding, split evenly over displayCount;
            // for example, (620 - 20) / 60 gives 10.
            itemWidth = (chartWidth - padding) / displayCount;
            // 数据列表
            List<String> datas = getDatas();
            
            // 绘制标记点
            int count = datas.size();
            // i is the on-screen slot and startIndex + i is the data index. The loop stops at the
            // end of the data even when fewer than displayCount entries remain.
            for (int i = 0; i < displayCount && i < count; i++) {
                int index = startIndex + i;
                // 边界检查
                if (index >= count) break;
                // 检查数据是否有效
                if (TextUtils.isEmpty(datas.get(index)) || TextUtils.equals(datas.get(index), "null")) {
                    continue;
                }
                PointF pointF = getPoint(index, i);
                // A point at (0,0) is treated as having no position and is skipped.
                if (pointF.x == 0.0f && pointF.y == 0.0f) {
                    continue;
                }
                
                // 仅当数据大于0时才绘制标记
                double markerValue = NumberUtils.toDouble(datas.get(index));
                // Zero and negative values get no dot, bitmap or ring.
                if (markerValue > 0) {
                    // 绘制简单圆点标记
                    paint.setStrokeWidth(1);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.GRAY);
                    canvas.drawCircle(pointF.x, pointF.y, ChartUtils.dp2px(1), paint);
                    
                    // 如果有标记图标，绘制图标
                    if (markerBitmap != null) {
                        int width = markerBitmap.getWidth();
                        int height = markerBitmap.getHeight();
                        // This centers the bitmap horizontally on the point. width / 2 is integer
                        // division, so a 15 px bitmap is shifted 7 px left.
                        float left = pointF.x - width / 2;
                        // When above, the bitmap's bottom edge sits 10 px over the point (top = y
                        // - height - 10). When below, its top edge sits 10 px under the point.
                        float top = pointF.y + (markerAbove ? -height - 10 : 10);
                        canvas.drawBitmap(markerBitmap, left, top, paint);
                    }
                    
                    // 高亮效果
                    if (highlightEnabled) {
                        paint.setColor(highlightColor);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(ChartUtils.dp2px(3));
                        canvas.drawCircle(pointF.x, pointF.y, ChartUtils.dp2px(20), paint);
                    }
                }
            }
            
            finishDraw(canvas);
        } catch (Exception e) {
            // Any exception is printed and the rest of the layer, including finishDraw, is
            // skipped.
            e.printStackTrace();
        }
    }
}
