/*
 * Draws a short, round-capped horizontal line centered on the bottom edge of a view, in the color
 * given at construction. The offset passed in sets the length, so a larger offset gives a longer
 * line.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 下划线
 */
public class UnderlineDecoration extends DecorationBase<String> {
    private float offset;

    public UnderlineDecoration(float left, int color) {
        super("");
        this.offset = left;
        setColor(color);
    }


    @Override
    public void drawUnderline(Canvas canvas, Paint paint, View customView, String content) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        int mWidth = customView.getMeasuredWidth();
        int mHeight = customView.getMeasuredHeight();

        int defaultStroke = UIUtils.dp2px(customView.getContext(), 3);

        // The line runs from start to mWidth - start, so its length is about offset plus 3 dp.
        // With mWidth 100, offset 26 and 9 px, start is 32 and the length is 36.
        int start = (int) ((mWidth - offset - defaultStroke) / 2);
        int strokeWidth = UIUtils.dp2px(customView.getContext(), 2);
        paint.setStrokeWidth(strokeWidth);
        // Lifting the center by half the stroke keeps the 2 dp line inside the view's bottom edge.
        float base = mHeight - strokeWidth / 2;
        canvas.drawLine(start, base, mWidth - start, base, paint);
    }
}
