/*
 * Holds app-wide helpers: one reads the installed package's version code through the global
 * application, and one throttles clicks using a last-click time kept in a static field shared by
 * every caller.
 */
package com.telrerel.lib_common.util.android;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telrerel.lib_common.global.AppGlobals;

/**
 * 公共工具类
 */
public class CommonTool {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 获取App版本号
     */
    public static int getVersionCode() {
        PackageManager packageManager = AppGlobals.getApplication().getPackageManager();
        PackageInfo packageInfo;
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(AppGlobals.getApplication().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 防止快速点击：距上次点击超过间隔时返回true
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // With clicks at 5000 and 5600 ms the gap is 600, so the second returns false; the first
        // call passes because lastClickTime starts at 0.
        if ((currentClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        // Updated even on a rejected click, so taps every 600 ms keep being rejected.
        lastClickTime = currentClickTime;
        return flag;
    }


}
