/*
 * Abstract base holding a RecyclerView, its SmartRefreshLayout and a title bar as public final
 * fields for refreshable list screens; subclasses find the views and pass them in.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class RefreshListBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;

    protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
    ) {
        // The three references are stored as given, including null if a subclass passes one.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

}
