/*
 * Opens a URL through an implicit ACTION_VIEW Intent. NEW_TASK lets a non-Activity context start
 * it, and a URL no app can handle throws from startActivity.
 */
package com.telrerel.lib_common.util.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 用系统浏览器打开链接
 */
public class BrowserUtil {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
