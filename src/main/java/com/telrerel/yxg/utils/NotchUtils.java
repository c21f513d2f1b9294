/*
 * Returns the height reserved at the top of the screen for a display cutout. On Android P and
 * later with an attached window it reads the cutout's safe top inset, giving 0 when there is no
 * cutout; otherwise it falls back to Tool.getStatusBarHeight.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 刘海屏：顶部刘海的高度。
 */
public class NotchUtils {

    /**
     * 没有刘海或取不到时为 0；窗口还没附加时按状态栏高度算
     */
    public static int getNotchHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                return cutout == null ? 0 : cutout.getSafeInsetTop();
            }
        }
        return Tool.getStatusBarHeight(activity);
    }
}
