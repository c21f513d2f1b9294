/*
 * Shows a loading indicator dialog and later cancels every dialog it shows. Dialogs are cached in
 * a static map keyed by indicator name, and every access to the map is synchronized on it, so a
 * show request for a name whose dialog is still visible is ignored. The public show helpers post
 * to the main handler from AppContextHolder, and dismissal is posted the same way, optionally
 * delayed, cancelling each visible dialog and clearing the map.
 */
package com.telrerel.lib_common.ui.loading;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.LibResources;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loader.LoaderCreator;
import com.telrerel.lib_common.ui.loader.LoaderStyle;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Set;

public class LoadingDialog {
    private static final HashMap<String, AppCompatDialog> dialogs = new HashMap<>();

    /**
     * Default indicator used by every public show entry point.
     */
    private static final String indicatorName = LoaderStyle.BallPulseIndicator.name();

    public static void showDialog(Context context, String indicatorName, boolean cancelOnClick) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing activity cannot host a new window, so the request is dropped.
            if (activity.isFinishing()) {
                return;
            }
        }
        AppCompatDialog dialog;
        synchronized (dialogs) {
            dialog = dialogs.get(indicatorName);
        }
        if (context == null) {
            return;
        }
        // A cached dialog that is no longer showing is not reused; a new one replaces it below.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AppCompatDialog(context, LibResources.Style.loading_dialog);
        AVLoadingIndicatorView avi = LoaderCreator.create(indicatorName, context);
        avi.setIndicatorColor(ContextCompat.getColor(context, LibResources.Color2.loading_indicator));
        dialog.setContentView(avi);
        dialog.setCancelable(true);
        int with = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setDimAmount(0f);
            // Size is a fraction of the screen; on a 1080 by 2340 screen the window is 135 by 212
            // pixels.
            params.width = with / 8;
            params.height = height / 11;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Outside touches dismiss only when cancelOnClick is true, while the back key can always
        // cancel because setCancelable(true) was set above.
        dialog.setCanceledOnTouchOutside(cancelOnClick);
        synchronized (dialogs) {
            dialogs.put(indicatorName, dialog);
        }
        dialog.show();
    }

    /**
     * 显示弹窗
     *
     * @param context
     * @param cancelOnClick
     */
    public static void showDialogOnUiThread(Context context, boolean cancelOnClick) {
        AppContextHolder.getMainHandler().post(() -> showDialog(context, indicatorName, cancelOnClick));
    }

    public static void show(Context context) {
        showDialogOnUiThread(context, false);
    }

    /**
     * 显示弹窗
     *
     * @param context
     * @param cancelOnClick
     */
    public static void showDialogInBackground(Context context, boolean cancelOnClick) {
        // The main handler's thread already has a Looper, which is why this matches
        // showDialogOnUiThread.
        AppContextHolder.getMainHandler().post(() -> {
            // The dialog needs a Looper; the main handler's thread already has one.
            showDialog(context, indicatorName, cancelOnClick);
        });
    }

    public static void showInBackground(Context context) {
        showDialogInBackground(context, false);
    }

    /**
     * 延迟消失
     *
     * @param millis
     */
    public static void dismissDelayed(int millis) {
        // Because this is posted to the same main queue, dismiss called right after show runs
        // after the show post and cancels that dialog.
        AppContextHolder.getMainHandler().postDelayed(() -> {
            synchronized (dialogs) {
                Set<String> keys = dialogs.keySet();
                AppCompatDialog dialog;
                for (String key : keys) {
                    dialog = dialogs.get(key);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
                // Clearing the map means the next show always builds a fresh dialog.
                dialogs.clear();
            }
        }, millis);
    }

    public static void dismiss() {
        dismissDelayed(0);
    }
}
