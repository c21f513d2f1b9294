/*
 * Every conversion reads the application's display metrics at call time. The four dp methods after
 * dp2px are aliases of it.
 */
package com.telrerel.lib_common.util.android;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.telrerel.lib_common.global.AppGlobals;

/**
 * dp、sp 与 px 的换算（按应用当前的屏幕密度）
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return AppGlobals.getApplication().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 px and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static int pxToDp(float px) {
        // Divides by density, not the font scale, so it inverts dp2px only: 28 px at density 2.75
        // gives 10.18, rounded to 10.
        return Math.round(px / metrics().density);
    }
}
