/*
 * Single static entry to Glide: with(context) returns Glide's RequestManager for that context
 * unchanged.
 */
package com.telrerel.lib_common.global;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 入口
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
