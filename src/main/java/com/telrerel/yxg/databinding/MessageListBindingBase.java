/*
 * Holds public final references to the message list screen's five views, set once by the subclass
 * constructor.
 */
package com.telrerel.yxg.databinding;

public abstract class MessageListBindingBase extends androidx.databinding.ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView messageRecycler;
    public final android.widget.RelativeLayout rlMessageRoot;
    public final android.widget.LinearLayout searchLayout;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
    /**
     * Parameters must stay in the order MessageListBinding uses. For example, searchLayout
     * receives the view with ID search_linear from slot 2, so field names need not match IDs.
     */
    protected MessageListBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView messageRecycler
        , android.widget.RelativeLayout rlMessageRoot
        , android.widget.LinearLayout searchLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageRecycler = messageRecycler;
        this.rlMessageRoot = rlMessageRoot;
        this.searchLayout = searchLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
    }
}
