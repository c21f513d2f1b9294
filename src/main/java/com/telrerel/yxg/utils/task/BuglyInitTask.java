/*
 * Starts the Bugly SDK through the static initBugly call by filling a BuglyBuilder with the fixed
 * app id and key, the device id from UserConfig, the device model, and fixed version, build and
 * channel values.
 */
package com.telrerel.yxg.utils.task;

import android.content.Context;
import android.os.Build;

import com.telrerel.lib_common.util.launchstarter.task.Task;
import com.telrerel.yxg.FeatureFlags;
import com.telrerel.yxg.user.UserConfig;
import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;

public class BuglyInitTask extends Task {
    @Override
    public void run() {
    }

    public String getBuglyId() {
        return "YOUR_BUGLY_APP_ID";
    }

    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";

    public static void initBugly(Context context) {
        // When FeatureFlags.debugEnabled is set, initBugly returns before building anything, so
        // Bugly is not initialized on that path.
        if (FeatureFlags.debugEnabled) {
            return;
        }
        BuglyBuilder buglyBuilder = new BuglyBuilder(BUGLY_APP_ID, BUGLY_APP_KEY);
        // Reports are keyed by the device id that UserConfig holds, not by a user account.
        buglyBuilder.uniqueId = UserConfig.getInstance().getDeviceId();
        buglyBuilder.deviceModel = Build.MODEL;
        buglyBuilder.appVersion = "1.20.19";
        buglyBuilder.buildNumber = String.valueOf(251120019);
        buglyBuilder.debugMode = false;
        buglyBuilder.appChannel = "Android";
        Bugly.init(context, buglyBuilder);
    }
}
