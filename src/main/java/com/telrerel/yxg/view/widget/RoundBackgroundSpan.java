/*
 * Draws a stretch of text at its own size and color on a filled rounded rectangle, replacing how
 * the text would normally be drawn. getSize sets the paint to the span's text size, measures the
 * width and reports the line metrics. draw sets that size again and measures again, paints the
 * background, draws the text, then gives the paint back its color and text size.
 */
package com.telrerel.yxg.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.telrerel.lib_common.util.android.DensityUtils;

/**
 * 自定义可设置textsize 背景圆角
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float cornerRadius;
    private final int horizontalPadding;
    private final float textSize;

    /**
     * Corner radius, padding and text size arrive in dp and are converted to pixels once here. The
     * two colors are used as given.
     */
    public RoundBackgroundSpan(int backgroundColor, int textColor, float cornerRadius, float horizontalPadding, float textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = DensityUtils.dp2px(cornerRadius);
        this.horizontalPadding = DensityUtils.dp2px(horizontalPadding);
        this.textSize = DensityUtils.dp2px(textSize);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // This changes the text size on the paint it is handed and does not set it back, so draw
        // has to set the size again itself.
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        if (fm != null) {
            // Splits the measured text height evenly around the baseline, so the line reserves the
            // same space above and below whatever the font's real ascent and descent are.
            fm.ascent = (int) (-textHeight / 2);
            fm.descent = (int) (textHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // Width is the text plus padding on both sides. For example, 40 px of text with 8 px
        // padding reports 56.
        return (int) (textWidth + horizontalPadding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int originalColor = paint.getColor();
        Paint.Style originalStyle = paint.getStyle();
        float originalTextSize = paint.getTextSize();

        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float textWidth = paint.measureText(text, start, end);

        // 计算背景矩形，增加左右padding
        float left = x;
        float right = x + textWidth + horizontalPadding * 2;
        // The box reaches one padding above the ascent but only half a padding below the descent.
        // Because the halving is integer division, 9 px of padding adds 4 px below.
        float background_top = y + fontMetrics.ascent - horizontalPadding;
        float background_bottom = fontMetrics.descent + y + horizontalPadding / 2;

        // 绘制背景
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(left, background_top, right, background_bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // 绘制文字
        paint.setColor(textColor);
        paint.setStyle(originalStyle);
        // Text starts one padding in from the box's left edge and sits on the line's own baseline
        // y.
        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);

        // 恢复原始画笔状态
        paint.setColor(originalColor);
        paint.setTextSize(originalTextSize);
    }
}
