/*
 * A TextView that can draw a bar under its text, 2dp high and in the current text color, centered
 * and as wide as the text's measured width. Toggling visibility only invalidates when the value
 * actually changes.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可在底部画一条与文字同色的下划线的文字（标签选中态）
 */
public class UnderlineTextView extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mUnderlineVisible;
    private final float mUnderlineHeight;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp converted to pixels; at density 3 this is 6px.
        mUnderlineHeight = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setUnderlineVisible(boolean visible) {
        if (mUnderlineVisible != visible) {
            mUnderlineVisible = visible;
            invalidate();
        }
    }

    public boolean isUnderlineVisible() {
        return mUnderlineVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mUnderlineVisible) {
            // The color is read at each draw, so the bar follows text color changes.
            mPaint.setColor(getCurrentTextColor());
            float textWidth = getPaint().measureText(String.valueOf(getText()));
            // With a 200px view and 80px of text, left is 60 and the bar spans 60 to 140; the text
            // is measured as a single line.
            float left = Math.max(0, (getWidth() - textWidth) / 2);
            canvas.drawRect(left, getHeight() - mUnderlineHeight, getWidth() - left, getHeight(), mPaint);
        }
    }
}
