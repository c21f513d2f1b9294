/*
 * Keeps loading dialogs in a static map keyed by tag, so at most one showing dialog exists per
 * tag. showLoading posts the creation onto the shared handler. dismissDelayed posts a task that
 * dismisses every dialog still showing and then empties the map.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.content.Context;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loader.LoaderStyle;
import com.telrerel.yxg.prod.R;

import java.util.HashMap;
import java.util.Set;

public class LoadingDialogHelper {

    private static final HashMap<String, LoadingDialog> dialogs = new HashMap<>();
    private static final String loadingTag = LoaderStyle.BallPulseIndicator.name();

    /**
     * A finishing Activity or a null context returns early. A dialog already showing under the tag
     * is left alone; otherwise a new dialog replaces the map entry.
     */
    public static void showTaggedDialog(Context context, String tag, boolean isCancel) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        LoadingDialog loadingDialog = dialogs.get(tag);
        if (context == null) {
            return;
        }

        if (null != loadingDialog && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
        // showLoading sets both again from isCancel: the back key and outside taps cancel only when it
        // is true.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(isCancel);
        dialogs.put(tag, loadingDialog);
        loadingDialog.showLoading("", isCancel);

    }

    public static void showLoading(final Context context, boolean isCancel) {
        AppContextHolder.getHandler().post(() -> showTaggedDialog(context, loadingTag, isCancel));
    }

    public static void showDefaultLoading(Context context) {
        showLoading(context, false);
    }

    /**
     * The delay is in milliseconds. Clearing the map after the loop drops every entry, including
     * dialogs that were not showing.
     */
    public static void dismissDelayed(int delay) {
        AppContextHolder.getHandler().postDelayed(() -> {
            Set<String> keys = dialogs.keySet();
            for (String key : keys) {
                LoadingDialog dialog = dialogs.get(key);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
            dialogs.clear();
        }, delay);
    }

    public static void dismissAll() {
        dismissDelayed(0);
    }
}
