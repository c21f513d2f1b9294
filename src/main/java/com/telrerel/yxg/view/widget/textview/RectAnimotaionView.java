/*
 * Draws three bottom-aligned bars, each as wide as the gaps between them, whose heights follow
 * sine waves a third of a cycle apart. startAnim runs a repeating 900 ms animator from 0 to 1 that
 * stores the phase and redraws. Detaching cancels it, and startAnim must be called again to
 * resume. The preferred size is a 12 dp square.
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
 * 直播 banner 上的“声波”动画：三根竖条高低起伏，startAnim 开始。
 */
public class RectAnimotaionView extends View {

    private static final int BAR_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float phase;
    private ValueAnimator animator;

    public RectAnimotaionView(Context context) {
        this(context, null);
    }

    public RectAnimotaionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    public void startAnim() {
        // A second call while running does nothing, so only one animator updates the phase.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Cleared so a later startAnim builds a new animator.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 12 dp on both sides; resolveSize keeps an exact size and caps this one under AT_MOST.
        int size = (int) (12 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // 竖条和间隔一样宽
        float barWidth = width / (BAR_COUNT * 2 - 1);
        for (int i = 0; i < BAR_COUNT; i++) {
            // 每根竖条错开 1/3 个周期，高度在 30%~100% 之间变化
            double wave = Math.sin(2 * Math.PI * (phase + i / (double) BAR_COUNT));
            // At phase 0, bar 0 has wave 0 and is 65% high, bar 1 has sin 120° ≈ 0.87 and is about
            // 95% high, and bar 2 is about 35% high.
            float barHeight = height * (0.65f + 0.35f * (float) wave);
            // Each bar starts two bar widths after the previous one: a 50 px width gives barWidth
            // 10 and bars at 0, 20 and 40.
            float x = left + i * barWidth * 2;
            // Bars grow upward from the bottom of the padded area.
            canvas.drawRect(x, top + height - barHeight, x + barWidth, top + height, paint);
        }
    }
}
