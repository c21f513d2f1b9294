// Stand-in for the Vhall player's VodPlayerView (com.vhall.player.vod): the surface a recorded webinar
// plays on; no video is decoded here, so it is a plain frame.
package com.vhall.player.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VodPlayerView extends FrameLayout {

    public VodPlayerView(Context context) {
        super(context);
    }

    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
