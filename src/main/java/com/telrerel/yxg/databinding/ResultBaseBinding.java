/*
 * Abstract base for result screens that holds a button, status icon, title bar and status text as
 * public final fields. PaymentResultBinding fills them from its layout, and each is set once in
 * the constructor after ViewDataBinding's own setup.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ResultBaseBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.ImageView icon;

    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
    public final android.widget.TextView statusText;

    protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , android.widget.ImageView icon
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.titleBar = titleBar;
        this.statusText = statusText;
    }

}
