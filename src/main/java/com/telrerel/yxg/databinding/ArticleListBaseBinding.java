/*
 * Gives a screen typed access to a RecyclerView, a SmartRefreshLayout and a StatusView, so callers
 * use fields instead of looking the views up. A subclass supplies the views once, and the final
 * fields never change afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ArticleListBaseBinding extends ViewDataBinding {
    // views
    public final RecyclerView articleRecycler;
    public final SmartRefreshLayout refreshLayout;
    public final StatusView statusView;

    /**
     * Parameters come in the order recycler, refresh layout, status view, and each argument is
     * stored as given, with no null check.
     */
    protected ArticleListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView articleRecycler
            , SmartRefreshLayout refreshLayout
            , StatusView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleRecycler = articleRecycler;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }
}
