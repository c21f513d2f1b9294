/*
 * Draws a pulsing dot followed by the fixed label text in one colour, and measures itself to fit
 * both. A repeating animator moves fraction from 1 to 0 and back, 800 ms each way. onDraw uses
 * fraction to fade the dot between 30% and full alpha and shrink it between 60% and full radius.
 * The pulse runs while the view is attached and status is false: attaching starts it, detaching
 * stops it, and setStatus(true) stops it and holds the dot at full size.
 */
package com.telrerel.yxg.view.widget.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 直播中标签：左边一个闪动的圆点，右边“直播中”文字，圆点和文字同色。
 */
public class TextAnimotaionView extends View {

    private static final String TEXT = "直播中";

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float radius;
    private float circleRightMargin;
    /** true：圆点不再闪动 */
    private boolean status;
    private float fraction = 1f;
    private ValueAnimator animator;

    public TextAnimotaionView(Context context) {
        this(context, null);
    }

    public TextAnimotaionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Defaults are a 3 dp dot radius, a 5 dp gap and 13 sp text.
        radius = 3 * density;
        circleRightMargin = 5 * density;
        textPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
        // Opaque by default; the first argument is alpha.
        setAnimColor(255, 11, 157, 255);
    }

    public void setStatus(boolean status) {
        // true holds the dot fully drawn; false restarts the pulse only when attached, because
        // onAttachedToWindow starts it otherwise.
        this.status = status;
        if (status) {
            stopAnim();
            fraction = 1f;
            invalidate();
        } else if (isAttachedToWindow()) {
            startAnim();
        }
    }

    /** 圆点半径，单位 dp */
    public void setDefaultRadius(int radiusDp) {
        radius = radiusDp * density;
        // Requests layout because onMeasure depends on radius, text size and gap.
        requestLayout();
    }

    /** 文字大小，单位 sp */
    public void setTextSize(int sizeSp) {
        textPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    /** 圆点和文字的间距，单位 dp */
    public void setCircleRightMargin(int marginDp) {
        circleRightMargin = marginDp * density;
        requestLayout();
    }

    public void setAnimColor(int a, int r, int g, int b) {
        // Same ARGB colour on both paints; the dot's alpha is overwritten each frame in onDraw,
        // scaled from the text paint's alpha.
        int color = Color.argb(a, r, g, b);
        circlePaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Padding, dot diameter, gap and text width, rounded up.
        int width = (int) Math.ceil(getPaddingLeft() + radius * 2 + circleRightMargin + textPaint.measureText(TEXT) + getPaddingRight());
        // The taller of the text's ascent-to-descent span and the dot diameter, plus vertical
        // padding.
        int height = (int) Math.ceil(getPaddingTop() + Math.max(fm.descent - fm.ascent, radius * 2) + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the padded area: height 40 with 4 px top and 0 px bottom padding
        // gives 22.
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + radius;
        // 255 at fraction 1 and 76 at fraction 0 when the text is opaque.
        circlePaint.setAlpha((int) (textPaint.getAlpha() * (0.3f + 0.7f * fraction)));
        canvas.drawCircle(cx, centerY, radius * (0.6f + 0.4f * fraction), circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the ascent-to-descent span on centerY; with ascent -12 and descent 3 the
        // baseline is centerY + 4.5.
        float baseline = centerY - (fm.ascent + fm.descent) / 2;
        canvas.drawText(TEXT, cx + radius + circleRightMargin, baseline, textPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!status) {
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    private void startAnim() {
        // Keeps a single animator when attaching and setStatus both try to start one.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the pulse go 1 to 0 to 1 without a jump.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
