/*
 * Base for a crosshair data overlay. The constructor inflates getLayoutId() into this view, and it
 * runs before subclass fields are set, so that method must not read them.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 十字光标的数据浮层：由子类给出布局（横屏、竖屏各一种），创建时载入
 */
public abstract class BaseKlineCrossLineView extends FrameLayout {

    public BaseKlineCrossLineView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected abstract int getLayoutId();
}
