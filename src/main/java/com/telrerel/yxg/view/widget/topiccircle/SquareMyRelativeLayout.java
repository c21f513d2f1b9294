/*
 * Measures as a square by passing the width spec as the height spec too, so the height follows the
 * width: an exact width of 300 px gives a 300 × 300 layout, and children are measured against that
 * height.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形的RelativeLayout：高度等于宽度，用作九宫格图片的格子
 */
public class SquareMyRelativeLayout extends RelativeLayout {

    public SquareMyRelativeLayout(Context context) {
        super(context);
    }

    public SquareMyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareMyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以宽度为准，高度取同样的值
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
