/*
 * Draws a slide-to-verify control and drives it from touch input: a rounded track, a fill that
 * follows a bitmap thumb, and a status text. onSizeChanged sets the track geometry and resets the
 * thumb. onTouchEvent updates thumbX and the touching, unlocked and failed flags, and onDraw reads
 * those fields to decide what to paint. A drag that reaches the right end sets unlocked and calls
 * the UnlockListener. A release short of the end marks the attempt failed and animates the thumb
 * back to 0.
 */
package com.telrerel.yxg.view.widget.slide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.prod.R;

/**
 * 滑动验证的View
 */

public class SlideUnlockView extends View {
    private Paint paint;
    private RectF trackRect;
    private RectF progressRect;
    private Bitmap icon;
    /**
     * Left edge of the thumb in pixels. onTouchEvent clamps it to 0 through getWidth() minus the
     * icon width, and the reset animation also writes it.
     */
    private float thumbX;
    /**
     * True only while a drag that began on the thumb is in progress. onDraw hides the hint text
     * while it is set.
     */
    private boolean touching = false;
    private boolean unlocked = false;
    /**
     * Set when the thumb is released short of the end. onDraw shows the failure text only once
     * thumbX is back at 0, after the reset animation.
     */
    private boolean failed = false;
    private String hintText = "向右滑动验证";
    private int trackColor = Color.LTGRAY;
    private int progressColor = Color.RED;
    private int textColorDefault = Color.DKGRAY;
    private int textColorSuccess = Color.WHITE;
    private int textColorFailed = Color.RED;

    private UnlockListener unlockListener;

    /**
     * Kept so that a new press on the thumb can cancel a running reset before its frames overwrite
     * thumbX.
     */
    private ValueAnimator resetAnimator;

    private float trackHeight = DensityUtils.dp2px(36.0F);
    private float iconSize = DensityUtils.dp2px(52.0F);

    private int viewHeight;

    public interface UnlockListener {
        void onUnlock();
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackRect = new RectF();
        progressRect = new RectF();
        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.slider_icon);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        // Centres the track vertically across the full width. For h = 200 and trackHeight = 100
        // px, the track spans y 50 to 150.
        trackRect.set(0, (h - trackHeight) / 2, w, (h + trackHeight) / 2);
        thumbX = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制滑道
        paint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, trackHeight / 2, trackHeight / 2, paint);

        // 绘制进度条
        if (thumbX > 0) {
            paint.setColor(progressColor);
            // The fill extends past the thumb's left edge by 4/5 of the icon width, computed in
            // int. A 100 px icon at thumbX 50 gives a right edge of 130.
            progressRect.set(0, (viewHeight - trackHeight) / 2, thumbX + icon.getWidth() * 4/5, (viewHeight + trackHeight) / 2 );
            canvas.drawRoundRect(progressRect, getHeight()/2, getHeight()/2, paint);
        }

        // 绘制滑块
        canvas.drawBitmap(icon, thumbX, (getHeight() - iconSize) / 2, null);

        paint.setTextSize(DensityUtils.dp2px(14.0F));
        paint.setTextAlign(Paint.Align.CENTER);
        if (unlocked) {
            // 绘制解锁成功文本
            paint.setColor(textColorSuccess);
            // The baseline sits 20 px below the vertical centre. getWidth() / 2 uses integer
            // division.
            canvas.drawText("验证成功", getWidth() / 2, getHeight() / 2 + 20, paint);
        } else if (failed && thumbX <= 0) {
            // 绘制验证失败文本
            paint.setColor(textColorFailed);
            canvas.drawText("验证失败，请重试", getWidth() / 2, getHeight() / 2 + 20, paint);
        } else {
            // 绘制默认提示文本
            if (!touching && thumbX <= 0) {
                paint.setColor(textColorDefault);
                canvas.drawText(hintText, getWidth() / 2, getHeight() / 2 + 20, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (unlocked) {
                    return true;
                }
                // 判断是否按在滑块上
                if (event.getX() >= thumbX && event.getX() <= thumbX + icon.getWidth()) {
                    if (resetAnimator != null) {
                        resetAnimator.cancel();
                    }
                    touching = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (unlocked) {
                    return true;
                }
                // 如果正在拖动滑块，则更新滑块位置
                if (touching) {
                    failed = false;
                    unlocked = false;
                    // Centres the thumb under the finger, then clamps it. With width 600 and a 100
                    // px icon, x 400 gives 350, and x 590 gives min(540, 500) = 500, which is the
                    // end position.
                    thumbX = Math.max(0, Math.min(event.getX() - icon.getWidth() / 2, getWidth() - icon.getWidth()));
                    invalidate();
                }
                // 判断是否滑动到最右端，解锁成功
                if (thumbX >= getWidth() - icon.getWidth()) {
                    unlocked = true;
                    hintText = "验证成功";
                    if (unlockListener != null) {
                        unlockListener.onUnlock();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (unlocked) {
                    return true;
                }
                // Repeats the end check for a release whose moves never set unlocked.
                if (thumbX >= getWidth() - icon.getWidth()) {
                    // 滑动到最右端，解锁成功
                    unlocked = true;
                    hintText = "验证成功";
                    if (unlockListener != null) {
                        unlockListener.onUnlock();
                    }
                } else if (touching) {
                    failed = true;
                    startResetAnimation();
                }
                touching = false;
                invalidate();
                break;
            // A cancelled gesture animates the thumb back without setting failed.
            case MotionEvent.ACTION_CANCEL:
                if (unlocked) {
                    return true;
                }
                touching = false;
                startResetAnimation();
                invalidate();
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    private void startResetAnimation() {
        // Animates from the current thumbX to 0 over 300 ms. Each frame writes thumbX and redraws,
        // so the fill shrinks together with the thumb.
        ValueAnimator animator = ValueAnimator.ofFloat(thumbX, 0);
        resetAnimator = animator;
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            thumbX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setTextColorDefault(int color) {
        textColorDefault = color;
        invalidate();
    }

    public void setTextColorSuccess(int color) {
        textColorSuccess = color;
        invalidate();
    }

    public void setTextColorFailed(int color) {
        textColorFailed = color;
        invalidate();
    }

    public void setOnUnlockListener(UnlockListener listener) {
        unlockListener = listener;
    }
}
