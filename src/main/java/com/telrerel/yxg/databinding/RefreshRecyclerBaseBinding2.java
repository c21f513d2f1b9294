/*
 * Abstract base with the same three fields and constructor shape as RefreshListBaseBinding: list,
 * refresh layout and title bar, each stored once and exposed as a public final field.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class RefreshRecyclerBaseBinding2 extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;

    protected RefreshRecyclerBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
    ) {
        // Forwards the component, root and observed-field count to ViewDataBinding before any
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

}
