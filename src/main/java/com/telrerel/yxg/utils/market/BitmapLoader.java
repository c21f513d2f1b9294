/*
 * Loads a URL as a bitmap into an ImageView through Glide, showing resId while loading and on
 * error. Each loaded bitmap is passed to the optional callback.
 */
package com.telrerel.yxg.utils.market;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.yxg.callback.StepCallback;

/**
 * 用 Glide 下载图片显示到 ImageView（加载中与失败时显示 resId），成功后把位图交给回调
 */
public class BitmapLoader {

    public static void downloadImage(String url, ImageView imageView, final int resId, final StepCallback<Bitmap> callback) {
        // With no view there is nothing to bind the request to, so the call does nothing.
        if (imageView == null) return;
        Glide.with(imageView).asBitmap().load(url).placeholder(resId).error(resId)
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        view.setImageBitmap(resource);
                        // The callback only hears of success, with code 0 and the message success;
                        // a failed load never reaches it.
                        if (callback != null) callback.nextStep(resource, 0, "success");
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // Glide may reuse a cleared bitmap, so the placeholder replaces it here
                        // rather than leaving it on screen.
                        view.setImageDrawable(placeholder);
                    }
                });
    }
}
