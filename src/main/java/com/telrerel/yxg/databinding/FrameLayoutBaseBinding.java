/*
 * Base type that holds the FrameLayout a subclass takes from its mapped views, so callers reach it
 * as frame whatever concrete binding they hold. The other arguments go unchanged to
 * ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBaseBinding extends ViewDataBinding {

    public final android.widget.FrameLayout frame;

    protected FrameLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

}
