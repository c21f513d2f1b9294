/*
 * Starts a share from a Context, with or without a title, and reports a result flag and path.
 */
package com.telrerel.yxg.callback;

import android.content.Context;

public interface ShareCallback {
    void onShareResult(String flag, String path);

    void onShare(Context context, String bitmap);
    void onShareWithTitle(Context context, String filePath, String title);
}
