/*
 * Base type for a binding that exposes two views, a LinearLayout as container and a FrameLayout as
 * frame, both fixed at construction. The binding component, root and observed-field count pass
 * straight to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearFrameBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;

    public final android.widget.FrameLayout frame;

    protected LinearFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout container
            , android.widget.FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
    }

}
