/*
 * Gives a screen typed access to a RecyclerView, a SmartRefreshLayout and a StatusView, so callers
 * use fields instead of looking the views up. A subclass supplies the views once, and the final
 * fields never change afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AllListBaseBinding extends ViewDataBinding {
    // views
    public final androidx.recyclerview.widget.RecyclerView allRecycler;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final com.telrerel.yxg.view.widget.statusview.StatusView statusView;

    /**
     * Parameters come in the order recycler, refresh layout, status view, and each argument is
     * stored as given, with no null check.
     */
    protected AllListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView allRecycler
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , com.telrerel.yxg.view.widget.statusview.StatusView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allRecycler = allRecycler;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }
}
