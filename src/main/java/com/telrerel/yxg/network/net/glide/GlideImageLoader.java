/*
 * Static entry points that forward each overload to the matching Glide.with. Glide ties the
 * RequestManager to the lifecycle of the Activity, Fragment or View passed in. The overload is
 * chosen at compile time from the declared argument type.
 */
package com.telrerel.yxg.network.net.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载入口：按页面（Context / Activity / Fragment / View）取 Glide 的 RequestManager，
 * 请求随页面的生命周期暂停和取消。
 */
public final class GlideImageLoader {

    private GlideImageLoader() {
    }

    /**
     * With a plain Context, Glide uses the Activity lifecycle only when the Context is an
     * Activity; otherwise requests follow the application lifecycle.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
