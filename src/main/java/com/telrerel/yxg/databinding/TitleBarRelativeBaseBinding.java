/*
 * Base type exposing a ZyTitleBar and a RelativeLayout content area, both final and set once from
 * the subclass's mapped views. The parameter zyTitleBar is stored as titleBar, and the remaining
 * arguments go straight to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarRelativeBaseBinding extends ViewDataBinding {

    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
    public final android.widget.RelativeLayout contentLayout;

    protected TitleBarRelativeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       , com.telrerel.lib_common.ui.titlebar.ZyTitleBar zyTitleBar
                                       , android.widget.RelativeLayout contentLayout) {

        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = zyTitleBar;

        this.contentLayout = contentLayout;

    }


}
