/*
 * Holds public final references to the six views of the main activity layout. The concrete binding
 * supplies them once, through the constructor, after casting the mapped slots.
 */
package com.telrerel.yxg.databinding;

public abstract class MainActivityBindingBase extends androidx.databinding.ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final androidx.fragment.app.FragmentContainerView navHostFragment;
    public final com.telrerel.lib_common.ui.navigator.AppBottomBar navView;
    public final com.telrerel.yxg.view.widget.statusview.StatusView statusView;
    public final android.widget.TextView tvMessageCount;
    /**
     * Called by MainActivityBinding with the root from slot 0 and the other views in this
     * parameter order. Each field is assigned once and cannot be replaced later; reordering
     * parameters here requires the same change in the caller's argument list.
     */
    protected MainActivityBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.fragment.app.FragmentContainerView navHostFragment
        , com.telrerel.lib_common.ui.navigator.AppBottomBar navView
        , com.telrerel.yxg.view.widget.statusview.StatusView statusView
        , android.widget.TextView tvMessageCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.statusView = statusView;
        this.tvMessageCount = tvMessageCount;
    }
}
