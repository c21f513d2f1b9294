/*
 * Exposes the five views of a titled list screen as final public fields: a title bar, a recycler,
 * a status view, and a no-data area with its image. The subclass fills them once through the
 * constructor; no binding logic lives here.
 */
package com.telrerel.yxg.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleListBaseBinding extends ViewDataBinding {

    /**
     * Assignments follow the parameter order one to one, so a subclass maps its slot array to
     * these parameters purely by position.
     */
    protected TitleListBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout llNoData
        , android.widget.ImageView noImageview
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.telrerel.yxg.view.widget.statusview.StatusView statusView
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNoData = llNoData;
        this.noImageview = noImageview;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }
    @NonNull
    public final android.widget.LinearLayout llNoData;
    @NonNull
    public final android.widget.ImageView noImageview;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.telrerel.yxg.view.widget.statusview.StatusView statusView;
    @NonNull
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
}
