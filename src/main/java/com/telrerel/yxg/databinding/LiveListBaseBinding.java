/*
 * Base type holding four views: a RecyclerView, a LinearLayout, a SmartRefreshLayout and a
 * ZyTitleBar, each final and set once from the subclass's mapped views. The parameter names differ
 * from the field names: recyclerView lands in recycler, linearLayout in listLayout and zyTitleBar
 * in titleBar. A subclass must pass them in exactly this order.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LiveListBaseBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final android.widget.LinearLayout listLayout;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;

    protected LiveListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.LinearLayout linearLayout
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , com.telrerel.lib_common.ui.titlebar.ZyTitleBar zyTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recyclerView;
        this.listLayout = linearLayout;
        this.refreshLayout = refreshLayout;
        this.titleBar = zyTitleBar;
    }

}
