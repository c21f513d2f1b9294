/*
 * Draws its own text as a one-line marquee. init captures the text, its width, the view width and
 * the baseline; startScroll sets a flag. Each onDraw draws the text at viewWidth - step and, while
 * running, advances step and schedules the next frame. Until init has measured a non-empty text,
 * normal TextView drawing is used, and text set after init is not drawn until init runs again.
 */
package com.telrerel.yxg.view.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯公告：文字从右边进入，向左移出后再从右边进入，循环滚动。
 * 用法：setText 之后 init(windowManager) 量出文字和控件宽度，再 startScroll。
 */
public class AutoScrollTextView extends AppCompatTextView {

    private String text = "";
    private float textLength;
    private float viewWidth;
    /** 文字已经向左移动的距离 */
    private float step;
    private float y;
    private float speed;
    private boolean isStarting;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // Moves one density unit per frame, e.g. 3 px per frame at density 3.
        speed = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 量出文字宽度和控件宽度（控件还没布局时取屏幕宽度）
     */
    public void init(WindowManager windowManager) {
        Paint paint = getPaint();
        text = getText() == null ? "" : getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            // Falls back to the screen width when the view has not been laid out yet.
            viewWidth = windowManager.getDefaultDisplay().getWidth();
        }
        step = 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Puts the top of the ascent at the top padding; ascent is negative, so with padding 4 and
        // ascent -30 the baseline is at 34.
        y = getPaddingTop() - fm.ascent;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textLength == 0) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // At step 0 the text starts at the right edge and moves left as step grows.
        canvas.drawText(text, viewWidth - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += speed;
        // 整段文字移出左边后从右边重新进入
        if (step > viewWidth + textLength) {
            // Resets only once the last character has left, e.g. a 1080 px view and 600 px text
            // restart when step passes 1680.
            step = 0;
        }
        // Requests the next frame; after stopScroll the flag check above returns before this,
        // ending the loop.
        postInvalidateOnAnimation();
    }
}
