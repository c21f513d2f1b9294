/*
 * Abstract data-binding base that holds a LinearLayout, a RecyclerView, a SmartRefreshLayout and a
 * title bar for a titled, refreshable list. A subclass supplies the views in this constructor's
 * parameter order, so its casts must follow that order.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseTitleListBinding extends ViewDataBinding {

    // views
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ZyTitleBar titleBar;

    protected BaseTitleListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout linearLayout
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , ZyTitleBar titleBar
        ) {
        // TitleRecyclerBinding passes its root view in as linearLayout, so in that subclass this
        // field is also the root.
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
}
