package com.telrerel.lib_common.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.d.a.i_2;
import com.bumptech.glide.load.d.a.z_2;
import com.bumptech.glide.load.n_2;
import com.telrerel.lib_common.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Each call first checks the context with assertValidRequest() and returns without doing anything
 * when that check fails.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.c_2.b(context)
                .a(url)
                .a(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        com.bumptech.glide.c_2.b(context)
                .a(url)
                .c(maxWidth, maxHeight)
                .a(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.c_2.b(context)
                .e()
                .a(url)
                .c(180, 180)
                .a(0.5F)
                .a(new n_2[]{new i_2(), new z_2(8)})
                .a(R.drawable.default_image)
                .a(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.c_2.b(context)
                .a(url)
                .c(200, 200)
                .h()
                .a(R.drawable.default_image)
                .a(imageView);
    }


    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.c_2.b(context).a();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.c_2.b(context).d();
    }

    /**
     * Private, so getInstance() is the only way to obtain an engine.
     */
    private GlideImageEngine() {
    }

    /**
     * The instance is created on the first getInstance() call. Class initialization guarantees
     * this happens once, even across threads.
     */
    private static final class SingletonHolder {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
