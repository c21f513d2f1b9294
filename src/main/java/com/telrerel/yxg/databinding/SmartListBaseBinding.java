/*
 * Holds typed references to a status view, a recycler view and a SmartRefreshLayout. A subclass
 * passes them to the single constructor, which forwards the local field count to ViewDataBinding
 * and stores each reference as given, without null checks.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public abstract class SmartListBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.telrerel.yxg.view.widget.statusview.StatusView statusView;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh;

    protected SmartListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telrerel.yxg.view.widget.statusview.StatusView statusView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
    }

}
