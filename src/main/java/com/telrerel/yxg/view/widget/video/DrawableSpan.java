/*
 * An ImageSpan that centres its drawable on the text's vertical middle instead of the baseline.
 * getSize widens the line's font metrics only as far as a drawable taller than the text needs, and
 * reports the drawable's right bound as its width. draw moves the canvas to that centre and draws
 * the drawable there.
 */
package com.telrerel.yxg.view.widget.video;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 文字中的图标，与所在行的文字垂直居中对齐（drawable 需先 setBounds）。
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        int height = d.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int textHeight = pfm.descent - pfm.ascent;
            int center = pfm.ascent + textHeight / 2;
            // Grows the line only for a drawable taller than the text: ascent -30, descent 10 and
            // a 60 px drawable give centre -10, ascent -40 and descent 20.
            fm.ascent = Math.min(pfm.ascent, center - height / 2);
            fm.descent = Math.max(pfm.descent, center + height / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // Width taken on the line is the drawable's right bound, which equals its width when
        // bounds start at 0.
        return d.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字的竖直中心：基线 y 加上 (ascent + descent) / 2
        int transY = y + (fm.ascent + fm.descent) / 2 - d.getBounds().height() / 2;
        // Saved and restored so the translation does not shift anything drawn after the span.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
