/*
 * An ImageSpan that centres its drawable vertically on the text's glyph box around the baseline,
 * rather than sitting it on the baseline.
 */
package com.telrerel.yxg.view.widget.danmu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Ascent is negative, so the first term is the midpoint between the text's top and bottom
        // around baseline y. Subtracting half the bounds height centres the image there. With
        // y=100, ascent=-30, descent=10 and bounds bottom 40, the midpoint is 90 and transY is 70.
        int transY = (y + metrics.descent + y + metrics.ascent) / 2 - drawable.getBounds().bottom / 2;

        // save/restore keeps the translate from shifting whatever is drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
