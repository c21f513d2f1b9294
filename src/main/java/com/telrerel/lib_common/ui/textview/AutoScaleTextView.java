/*
 * Shrinks a text view's font until its text fits on one line of the available width. Trial sizes
 * are measured with a private copy of the view's paint, so they never change the drawn text. The
 * size read at construction is the ceiling. Each fit starts from that ceiling and steps down one
 * pixel toward the floor. Fits run again when the text changes and when the width changes.
 */
package com.telrerel.lib_common.ui.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoScaleTextView extends TextView {

    private static float MIN_TEXT_SIZE;
    private static float DEFAULT_MAX_TEXT_SIZE = 48.0F;
    private Paint paint;
    private float minTextSize;
    private float maxTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSizes();
    }

    private void initTextSizes() {
        paint = new Paint();
        paint.set(this.getPaint());
        maxTextSize = this.getTextSize();
        // MIN_TEXT_SIZE is never assigned, so it holds 0. A text size of 0 or less from the
        // attributes falls back to 48 px.
        if (maxTextSize <= MIN_TEXT_SIZE) {
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        }
        minTextSize = MIN_TEXT_SIZE;
    }

    // Shrinks the text size one pixel at a time until the text fits the available width.
    private void fitTextToWidth(String text, int textViewWidth) {
        if (textViewWidth <= 0) {
            return;
        }
        // Only the space inside the padding counts: with width 300 and padding 20 on each side,
        // the text must measure at most 260 px.
        int textWidth = textViewWidth - this.getPaddingLeft() - this.getPaddingRight();
        // Starting from the ceiling every time lets the text grow back when a shorter string
        // replaces a long one.
        float trySize = maxTextSize;
        paint.setTextSize(trySize);
        while ((trySize > minTextSize) && (paint.measureText(text) > textWidth)) {
            trySize -= 1;
            if (trySize <= minTextSize) {
                trySize = minTextSize;
                break;
            }
            paint.setTextSize(trySize);
        }
        // The unit is px because trySize is a paint size in pixels; the one-argument setter would
        // read it as sp and scale it again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0, so the early return skips the fit and
        // onSizeChanged does it later.
        fitTextToWidth(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
