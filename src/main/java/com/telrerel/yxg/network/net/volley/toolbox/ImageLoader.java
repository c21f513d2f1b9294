package com.telrerel.yxg.network.net.volley.toolbox;

import android.graphics.Bitmap;

import com.telrerel.yxg.network.net.volley.VolleyError;

/**
 * The image request's callback types: ImageListener hears the result, ImageContainer holds the loaded bitmap.
 */
final class ImageLoader
{
    interface ImageListener
    {
        void onErrorResponse(VolleyError error);

        void onResponse(ImageContainer container, boolean isImmediate);
    }

    static final class ImageContainer
    {
        Bitmap bitmap;
    }
}
