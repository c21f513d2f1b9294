/*
 * Shows and hides modal loading dialogs, each holding an AVLoadingIndicatorView from
 * LoaderCreator, tracked in LOADERS by indicator type name. Most entry points post to the shared
 * AppGlobals handler, either at once or after a delay. The enum overload instead calls straight
 * through, and it is the only one that skips a finishing Activity. stopLoading and
 * stopLoadingDelay cancel every tracked dialog that is showing, whatever its type.
 */
package com.telrerel.lib_common.ui.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.WeakHashMap;

public class ZyLoader {

    private static final int LOADER_OFFSET_SCALE = 10;
    private static final int LOADER_SIZE_SCALE = 8;
    /**
     * Maps a type name to the last dialog created for it; every access is wrapped in synchronized
     * blocks.
     */
    private static final WeakHashMap<String, AppCompatDialog> LOADERS = new WeakHashMap<>();

    private static final String DEFAULT_LOADER = LoaderStyle.BallPulseIndicator.name();


    /**
     * The enum constant's name becomes the indicator class name, so LoaderStyle constants must
     * match indicator class names.
     */
    public static void showLoading(Context context, Enum<LoaderStyle> type) {

        if (context instanceof Activity) {

            final Activity activity = (Activity) context;

            if (activity.isFinishing()) {
                return;
            }
        }
        showLoading(context, type.name(), false);
    }


    public static void showLoading(Context context, String type, boolean cancelable) {

        final AppCompatDialog dialog;
        synchronized (LOADERS) {
            dialog = LOADERS.get(type);
        }

        if (context == null) {
            return;
        }

        // Only one visible dialog per type: a repeat call while it shows does nothing, but a
        // hidden one is replaced by a new dialog.
        if (dialog != null) {
            if (dialog.isShowing())
                return;
        }


        final AppCompatDialog dialog2 = new AppCompatDialog(context, R.style.dialog);


        final AVLoadingIndicatorView avLoadingIndicatorView = LoaderCreator.create(type, context);


        /**
         * 设置默认样式
         */
        avLoadingIndicatorView.setIndicatorColor(Color.parseColor("#007afd"));


        dialog2.setContentView(avLoadingIndicatorView);
        // Back-press cancelling is always on; the cancelable argument only controls cancelling on
        // an outside touch.
        dialog2.setCancelable(true);


        final int deviceWidth = ScreenUtils.getScreenWidth();
        final int deviceHeight = ScreenUtils.getScreenHeight();
        final Window dialogWindow = dialog2.getWindow();


        if (dialogWindow != null) {


            dialogWindow.setDimAmount(0.0f);//背景全透明


            final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // On a 1080x1920 screen this gives width 135 and height 240, and the next step adds
            // 192 to make the height 432.
            lp.width = deviceWidth / LOADER_SIZE_SCALE;
            lp.height = deviceHeight / LOADER_SIZE_SCALE;


            lp.height = lp.height + deviceHeight / LOADER_OFFSET_SCALE;


            lp.gravity = Gravity.CENTER;
        }


        dialog2.setCanceledOnTouchOutside(cancelable);


        synchronized (LOADERS) {
            // This overwrites any earlier dialog for the same type, so only the newest one can be
            // stopped later.
            LOADERS.put(type, dialog2);
        }


        dialog2.show();
    }

    public static void showLoading(Context context, boolean isCanceled) {

        // Posting defers the call to the handler's thread rather than running it on the caller's
        // thread.
        AppGlobals.getHandler().post(() -> showLoading(context, DEFAULT_LOADER, isCanceled));

    }

    public static void showLoading(Context context) {

        showLoading(context, false);
    }

    public static void showLoadingToAsync(Context context, boolean isCanceled) {

        AppGlobals.getHandler().post(() -> {

            // The dialog needs a Looper; the shared handler's thread already has one.
            showLoading(context, DEFAULT_LOADER, isCanceled);

        });

    }

    public static void showLoadingToAsync(Context context) {

        showLoadingToAsync(context, false);
    }

    public static void showLoadingDelay(Context context, int delay, boolean isCanceled) {

        // The delay is in milliseconds; a stop posted with a shorter delay runs first and does not
        // cancel this show.
        AppGlobals.getHandler().postDelayed(() -> showLoading(context, DEFAULT_LOADER, isCanceled), delay);
    }

    public static void showLoadingDelay(Context context, int delay) {

        showLoadingDelay(context, delay, false);
    }

    /**
     * This cancels every showing dialog at once; there is no way to stop a single type.
     */
    public static void stopLoadingDelay(int delay) {

        AppGlobals.getHandler().postDelayed(() -> {

            synchronized (LOADERS) {
                for (String name : LOADERS.keySet()) {

                    final AppCompatDialog dialog = LOADERS.get(name);

                    if (dialog != null && dialog.isShowing()) {

                        dialog.cancel();

                    }
                }
            }
        }, delay);
    }


    public static void stopLoading() {
        stopLoadingDelay(0);
    }

}
