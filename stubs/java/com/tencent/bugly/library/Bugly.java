// Stand-in for Bugly's entry (com.tencent.bugly.library.Bugly): the crash-report service is not rebuilt
// here, so init only keeps the settings; nothing is reported.
package com.tencent.bugly.library;

import android.content.Context;

public class Bugly {

    private static BuglyBuilder builder;

    public static boolean init(Context context, BuglyBuilder buglyBuilder) {
        builder = buglyBuilder;
        return true;
    }
}
