/*
 * Gives a screen typed access to a status view, a RecyclerView and a SmartRefreshLayout, so
 * callers use fields instead of looking the views up. A subclass supplies the views once, and the
 * final fields never change afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TopListBaseBinding extends ViewDataBinding {
    // views
    public final com.telrerel.yxg.view.widget.statusview.StatusView statusView;
    public final androidx.recyclerview.widget.RecyclerView topList;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Parameters come in the order status view, list, refresh layout, and each argument is stored
     * as given, with no null check.
     */
    protected TopListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.telrerel.yxg.view.widget.statusview.StatusView statusView
            , androidx.recyclerview.widget.RecyclerView topList
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.topList = topList;
        this.refreshLayout = refreshLayout;
    }
}
