/*
 * Abstract base that exposes one title bar view as a public final field, set in the constructor
 * after ViewDataBinding is initialised with the binding component, root and observed-field count.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class TitleBarBaseBinding2 extends ViewDataBinding {
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;

    protected TitleBarBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

}
