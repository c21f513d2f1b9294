/*
 * Shows short toasts, and centered long toasts, by posting to the global handler. Each kind reuses
 * one Toast instance, so a new message replaces the current text instead of queueing behind it.
 * The network helpers choose a message from the connectivity state and send it through showToast.
 * Empty content is dropped before anything is posted.
 */
package com.telrerel.lib_common.util.android;

import android.view.Gravity;
import android.widget.Toast;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_common.util.net.NetworkUtils;

import okhttp3.Call;

public class ToastUtil {

    /**
     * Read and written only inside posted runnables, so access stays on the handler's thread.
     */
    private static Toast toast;
    private static Toast centerToast;

    public static void showToast(final String content) {
        if (ObjectUtils.isEmpty(content)) {
            return;
        }
        // Drops text containing "Token" or "token", or starting with "{"; for example {"code":1}
        // shows nothing, while "TOKEN" is still shown.
        if (!StringUtils.isInclude(content, "Token") && !StringUtils.isInclude(content, "token") && !content.startsWith("{")) {
            // Posting lets background threads request a toast.
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The first call creates the toast; later calls only swap its text.
                    if (toast == null) {
                        toast = Toast.makeText(AppGlobals.getApplication(), content, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(content);
                    }
                    toast.show();
                }
            });
        }
    }

    public static void show(String content) {
        showToast(content);
    }

    public static void showCenterLongToast(final String content) {
        if (ObjectUtils.isEmpty(content)) {
            return;
        }
        // Unlike showToast, no content filter is applied here.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (centerToast == null) {
                    // Gravity is set only at first creation and the reused toast keeps it.
                    // Duration is LENGTH_LONG.
                    centerToast = Toast.makeText(AppGlobals.getApplication(), content, Toast.LENGTH_LONG);
                    centerToast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    centerToast.setText(content);
                }
                centerToast.show();
            }
        });
    }

    public static void showNoNet() {
        // Chooses the no-network message when disconnected and the timeout message otherwise.
        if (!NetworkUtils.isConnected()) {
            showToast("请检查网络");
        } else {
            showToast("请求超时");
        }
    }

    public static void showNoNet(Call call, Throwable e) {
        // Logs the throwable before choosing the same message as the no-argument overload.
        ZyLogger.e("showNoNet", e.toString());
        if (!NetworkUtils.isConnected()) {
            showToast("请检查网络");
        } else {
            showToast("请求超时");
        }
    }

}
