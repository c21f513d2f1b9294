/*
 * Converts sp to pixels with the context's display metrics, so the result follows the font scale.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.TypedValue;

/**
 * 图表文字的尺寸换算
 */
public class DisplayUtils {

    /** sp 转像素 */
    public static float getSP(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
