/*
 * Turns a view into a Bitmap by delegating to ImageUtls with the Context given at creation.
 * getInstance builds a new object on every call.
 */
package com.telrerel.yxg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * 分享卡片截图：把卡片 view 画成图片。
 */
public class SpliceImageUtil {

    private final Context context;

    private SpliceImageUtil(Context context) {
        this.context = context;
    }

    public static SpliceImageUtil getInstance(Context context) {
        return new SpliceImageUtil(context);
    }

    public Bitmap getBitmapFromView(View view) {
        return ImageUtls.getBitmapFromView(view, context);
    }
}
