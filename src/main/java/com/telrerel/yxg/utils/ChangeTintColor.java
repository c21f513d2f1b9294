/*
 * Loads a drawable resource through the app-wide context, tints it with a color resource and shows
 * it in the given ImageView; both int arguments are resource ids, not raw drawables or color
 * values.
 */
package com.telrerel.yxg.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telrerel.lib_common.config.AppContextHolder;

/**
 * 颜色动态化
 */
public class ChangeTintColor {


    public static void changeColor(int drawable, int color, ImageView iv){
        // Wrapping first lets DrawableCompat.setTint apply the tint across platform versions.
        Drawable progressDrawable = DrawableCompat.wrap(ContextCompat
                .getDrawable(AppContextHolder.getContext(), drawable));
        DrawableCompat.setTint(progressDrawable, ContextCompat
                .getColor(AppContextHolder.getContext(), color));
        iv.setImageDrawable(progressDrawable);
    }

}
