/*
 * Abstract data-binding base for a screen made of a SmartRefreshLayout, a title bar and a
 * RecyclerView. A subclass finds these views and passes them in, and they stay fixed afterwards as
 * public final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshBinding extends ViewDataBinding {

    // views
    public final SmartRefreshLayout refreshLayout;
    public final ZyTitleBar titleBar;
    public final RecyclerView recyclerView;

    protected BaseRefreshBinding(Object bindingComponent, View root, int localFieldCount
        , SmartRefreshLayout refreshLayout
        , ZyTitleBar titleBar
        , RecyclerView recyclerView
        ) {
        // The three leading arguments go to ViewDataBinding unchanged, and the views are only
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }
}
