/*
 * Draws a round-capped horizontal bar along the bottom edge of the host view, centred and about
 * textWidth plus 3dp long, in mColor; the font argument is not used.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.telrerel.yxg.utils.market.UIUtils;

/**
 * @Description: 指标标识的背景
 */

public class IndexMarkBackground extends AbsCustomCanvas<String> {
    private float textWidth;

    public IndexMarkBackground(float textWidth, int color) {
        super("");
        this.textWidth = textWidth;
        setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, View view, String font) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mColor);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Both ends are inset by startX, so the bar is width - 2*startX long: width 100px,
        // textWidth 30 and 3dp = 9px give startX 30 and a line from 30 to 70.
        int startX = (int) ((width - textWidth - UIUtils.dp2px(view.getContext(), 3)) / 2.0f);
        int strokeWidth = UIUtils.dp2px(view.getContext(), 2);
        paint.setStrokeWidth(strokeWidth);
        // Drawing at height minus half the stroke keeps the whole stroke inside the view instead
        // of clipping its lower half.
        canvas.drawLine(startX, height - strokeWidth / 2, width - startX, height - strokeWidth / 2, paint);
    }
}
