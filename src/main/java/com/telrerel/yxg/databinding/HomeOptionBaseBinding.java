/*
 * Holds typed references to the views of the home option screen so callers reach them as fields. A
 * subclass builds the view list and hands each reference to the single constructor, which only
 * stores them.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

/**
 * Abstract: dirty flags and rebinding live in subclasses, and this class only fixes the set of
 * fields.
 */
public abstract class HomeOptionBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView homeOptionRecycler;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivTop;
    /**
     * Not a view but the child binding for an included layout, so its own views are reached
     * through it.
     */
    @androidx.annotation.NonNull
    public final com.telrerel.yxg.databinding.NullOptionalBinding nullOptionalLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lyType;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @androidx.annotation.NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh;
    @androidx.annotation.NonNull
    public final com.telrerel.yxg.view.widget.statusview.StatusView statusView;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvAll;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvAnnouncement;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvNews;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvReport;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields a
     * subclass may register. The other arguments are stored as given, and nothing here checks them
     * for null.
     */
    protected HomeOptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView homeOptionRecycler
        , android.widget.ImageView ivTop
        , com.telrerel.yxg.databinding.NullOptionalBinding nullOptionalLayout
        , android.widget.LinearLayout lyType
        , androidx.core.widget.NestedScrollView scrollContainer
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh
        , com.telrerel.yxg.view.widget.statusview.StatusView statusView
        , android.widget.TextView tvAll
        , android.widget.TextView tvAnnouncement
        , android.widget.TextView tvNews
        , android.widget.TextView tvReport
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeOptionRecycler = homeOptionRecycler;
        this.ivTop = ivTop;
        this.nullOptionalLayout = nullOptionalLayout;
        this.lyType = lyType;
        this.scrollContainer = scrollContainer;
        this.smartRefresh = smartRefresh;
        this.statusView = statusView;
        this.tvAll = tvAll;
        this.tvAnnouncement = tvAnnouncement;
        this.tvNews = tvNews;
        this.tvReport = tvReport;
    }

}
