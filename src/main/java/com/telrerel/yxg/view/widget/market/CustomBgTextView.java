/*
 * Text view drawn in three layers: an AbsCustomCanvas background, then the normal text, then a
 * DecorationBase on top. Both painters share one paint, which is reset and set to anti-alias
 * before each of them, and a layer is skipped when it is not set. The two setters share one name,
 * are told apart by argument type, and both invalidate to redraw.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字控件，背景由 AbsCustomCanvas 画出（如指标标记），文字上可再画一层装饰（如选中的下划线）
 */
public class CustomBgTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbsCustomCanvas customCanvas;
    private DecorationBase decoration;

    public CustomBgTextView(Context context) {
        this(context, null);
    }

    public CustomBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsCustomCanvas(AbsCustomCanvas customCanvas) {
        this.customCanvas = customCanvas;
        invalidate();
    }

    public void setAbsCustomCanvas(DecorationBase decoration) {
        this.decoration = decoration;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDraw(Canvas canvas) {
        if (customCanvas != null) {
            paint.reset();
            paint.setAntiAlias(true);
            customCanvas.onDraw(canvas, paint, this, customCanvas.get());
        }
        // Calling super between the two painters puts the text above the background and below the
        // decoration.
        super.onDraw(canvas);
        if (decoration != null) {
            paint.reset();
            paint.setAntiAlias(true);
            decoration.drawUnderline(canvas, paint, this, decoration.get());
        }
    }
}
