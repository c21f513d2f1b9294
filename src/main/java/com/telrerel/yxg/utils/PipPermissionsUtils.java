/*
 * Checks whether the app may use picture-in-picture and opens the settings screen where the user
 * can allow it.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * 画中画（小窗播放）权限。
 */
public class PipPermissionsUtils {

    @SuppressWarnings("deprecation")
    public static boolean hasPipPermission(Activity activity) {
        // Picture-in-picture needs Android O or later, so older versions always report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow reports a denied state as a mode instead of throwing. Only MODE_ALLOWED
        // counts as permitted, so ignored, errored or default modes all return false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), activity.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 打开本 App 的画中画设置页
     */
    public static void startPiPSettingsActivity(Activity activity) {
        // Tries the per-app picture-in-picture settings screen first. If no activity handles that
        // action, the catch opens the app's general details page; that second start is not
        // guarded.
        Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
