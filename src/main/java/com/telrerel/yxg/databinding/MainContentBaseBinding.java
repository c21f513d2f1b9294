/*
 * Abstract binding base that exposes nine views of a main content screen as public final fields,
 * so screen code reaches them directly instead of looking them up. A concrete subclass finds the
 * views and passes them in; the constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each reference.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class MainContentBaseBinding extends ViewDataBinding {
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
    public final android.widget.TextView leftText;
    public final android.widget.TextView rightText;
    public final android.widget.FrameLayout container;
    public final android.widget.RelativeLayout contentRelative;
    /**
     * toolbar and footer are typed as binding objects rather than as views.
     */
    public final com.telrerel.yxg.databinding.ToolbarBinding toolbar;
    public final com.telrerel.yxg.databinding.FooterBinding footer;
    public final android.widget.RelativeLayout bottomBar;
    public final android.view.View divider;

    protected MainContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
        , android.widget.TextView leftText
        , android.widget.TextView rightText
        , android.widget.FrameLayout container
        , android.widget.RelativeLayout contentRelative
        , com.telrerel.yxg.databinding.ToolbarBinding toolbar
        , com.telrerel.yxg.databinding.FooterBinding footer
        , android.widget.RelativeLayout bottomBar
        , android.view.View divider
    ) {
        // Java requires the superclass call first; each final field is then assigned exactly once
        // and cannot be reassigned later.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
        this.container = container;
        this.contentRelative = contentRelative;
        this.toolbar = toolbar;
        this.footer = footer;
        this.bottomBar = bottomBar;
        this.divider = divider;
    }

}
