// Stand-in for AVLoadingIndicatorView (com.wang.avi): a view that shows an Indicator drawable, centred,
// and runs its animation while the view is attached and visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.wang.avi.indicators.BallPulseIndicator;

public class AVLoadingIndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 48;
    private Indicator indicator;
    private int indicatorColor = Color.WHITE;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes reach only View here, so the library's own attributes, such as indicatorName
     * and indicatorColor, are not read and every view starts as a white BallPulseIndicator.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicator(new BallPulseIndicator());
    }

    /** null keeps the current indicator. */
    public void setIndicator(Indicator d) {
        if (d == null || d == indicator) {
            return;
        }
        if (indicator != null) {
            indicator.setCallback(null);
            indicator.stop();
        }
        indicator = d;
        indicator.setColor(indicatorColor);
        indicator.setCallback(this);
        updateBounds(getWidth(), getHeight());
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            indicator.start();
        }
        postInvalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        indicator.setColor(color);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == indicator) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateBounds(w, h);
    }

    private void updateBounds(int w, int h) {
        int side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        int left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        int top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        indicator.setBounds(left, top, left + Math.max(side, 0), top + Math.max(side, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator == null) {
            return;
        }
        if (visibility == VISIBLE && isAttachedToWindow()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }
}
