/*
 * A LinearLayout with the three standard view constructors and no behaviour of its own, so it can
 * be inflated from XML under its own class name.
 */
package com.telrerel.yxg.view.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 视频播放页的根布局（竖直 LinearLayout），横竖屏切换时由页面调整其 padding。
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
