/*
 * Checks whether the app may post notifications, which needs a granted runtime permission only on
 * Android 13 and later.
 */
package com.telrerel.yxg.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Android 13 起发通知要运行时权限 POST_NOTIFICATIONS。
 */
public class Android13PermissionUtils {

    /**
     * Android 13 以下不需要这个权限，总是 true
     */
    public static boolean has13NotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        // Reports only the current grant state; asking the user for the permission is left to
        // callers.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
