/*
 * Reports screen dimensions in pixels from the application context. getRealWidth and getRealHeight
 * use Display.getRealSize, which includes areas taken by system bars, while getDisplayWidth uses
 * getSize, which excludes them. All three return -1 when the WindowManager is unavailable.
 * getScreenWidth and getScreenHeight read the resources' DisplayMetrics instead. The status bar
 * height is looked up from the platform dimension resource by name.
 */
package com.telrerel.lib_common.util.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.telrerel.lib_common.global.AppGlobals;

public final class ScreenUtils {

    public static int getRealWidth() {
        WindowManager wm = (WindowManager) AppGlobals.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            return size.x;
        }
        // -1 signals that the WindowManager was unavailable, so callers must check it before using
        // the value as a size.
        return -1;
    }

    public static int getRealHeight() {
        WindowManager wm = (WindowManager) AppGlobals.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            return size.y;
        }
        return -1;
    }

    public static int getDisplayWidth() {
        WindowManager wm = (WindowManager) AppGlobals.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            return size.x;
        }
        return -1;
    }

    /**
     * 屏幕宽度（px，不含系统栏占用的部分）
     */
    public static int getScreenWidth() {
        return AppGlobals.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px，不含系统栏占用的部分）
     */
    public static int getScreenHeight() {
        return AppGlobals.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform defines no such dimension, and the height then
        // stays 0.
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

}
