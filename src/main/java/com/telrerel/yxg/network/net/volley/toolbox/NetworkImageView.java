package com.telrerel.yxg.network.net.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image an image request fills; defaultImageId is the image shown while there is no bitmap,
 * errorImageId the image shown when the request fails (0: none).
 */
public class NetworkImageView extends ImageView
{
    int defaultImageId;
    int errorImageId;

    public NetworkImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
