/*
 * Puts the text on the system clipboard as plain text through the application context, so no
 * Activity is needed; the clip label is null.
 */
package com.telrerel.lib_common.util.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telrerel.lib_common.global.AppGlobals;

/**
 * 剪贴板工具
 */
public class ClipboardUtils {

    public static void copy(CharSequence text) {
        // If the service lookup returns null, the copy is skipped silently.
        ClipboardManager cm = (ClipboardManager) AppGlobals.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
