/*
 * LinearLayout whose background is painted by an AbsCustomCanvas before its own content and
 * children. A freshly reset, anti-aliased paint is used on each draw.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 背景由 AbsCustomCanvas 画出的 LinearLayout（如弹窗的圆角背景）
 */
public class CustomBgLinearLayout extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbsCustomCanvas customCanvas;

    public CustomBgLinearLayout(Context context) {
        this(context, null);
    }

    public CustomBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing the flag lets the custom background be
        // painted.
        setWillNotDraw(false);
    }

    public void setAbsCustomCanvas(AbsCustomCanvas customCanvas) {
        this.customCanvas = customCanvas;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDraw(Canvas canvas) {
        if (customCanvas != null) {
            // The paint is reset before each call so that changes the painter makes during one
            // draw do not carry over to the next.
            paint.reset();
            paint.setAntiAlias(true);
            customCanvas.onDraw(canvas, paint, this, customCanvas.get());
        }
        super.onDraw(canvas);
    }
}
