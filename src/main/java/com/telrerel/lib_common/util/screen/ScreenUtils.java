package com.telrerel.lib_common.util.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.telrerel.lib_common.util.common.AppExecutors;

public final class ScreenUtils {

    public static int getRealWidth() {
        WindowManager wm = (WindowManager) AppExecutors.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            return size.x;
        }
        return -1;
    }

    public static int getRealHeight() {
        WindowManager wm = (WindowManager) AppExecutors.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            return size.y;
        }
        return -1;
    }

    public static int getDisplayWidth() {
        WindowManager wm = (WindowManager) AppExecutors.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            return size.x;
        }
        return -1;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

}
