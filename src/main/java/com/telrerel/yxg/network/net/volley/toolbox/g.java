package com.telrerel.yxg.network.net.volley.toolbox;

import android.graphics.Bitmap;

import com.telrerel.yxg.network.net.volley.VolleyError;

/**
 * The image request's callback types: d_2 hears the result, c_2 holds the loaded bitmap (a).
 */
final class g
{
    interface d_2
    {
        void a(VolleyError error);

        void a(c_2 container, boolean isImmediate);
    }

    static final class c_2
    {
        Bitmap a;
    }
}
