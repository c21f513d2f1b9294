// Stand-in for Tencent push's XGPushConfig (com.tencent.android.tpush). The push service is not rebuilt
// here; the launcher badge number it sets is kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static final String PREFS = "tpush_config";
    private static final String KEY_BADGE = "badge_num";

    public static void setBadgeNum(Context context, int num) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_BADGE, Math.max(0, num)).apply();
    }

    public static void resetBadgeNum(Context context) {
        setBadgeNum(context, 0);
    }
}
