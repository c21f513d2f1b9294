/*
 * Holds the six views of a refreshable list screen as final public references: a title bar, top
 * and bottom bars, a recycler, a refresh layout and a comment keyboard. They are set once from the
 * subclass's constructor call and never change. No dirty flags or rebinding live here.
 */
package com.telrerel.yxg.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBaseBinding2 extends ViewDataBinding {

    /**
     * The parameters take llBottom before llTop, unlike the assignment order. Both are
     * LinearLayouts, so a subclass that passes them the wrong way round compiles and silently
     * swaps the two fields.
     */
    protected RefreshListBaseBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView keyboardView
        , android.widget.LinearLayout llBottom
        , android.widget.LinearLayout llTop
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboardView = keyboardView;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
    @NonNull
    public final com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView keyboardView;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
}
