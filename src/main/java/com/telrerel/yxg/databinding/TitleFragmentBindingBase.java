/*
 * Holds the title bar and fragment container views as public final fields, assigned once by the
 * subclass constructor in this parameter order.
 */
package com.telrerel.yxg.databinding;

public abstract class TitleFragmentBindingBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.FrameLayout fragmentContainer;
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
    protected TitleFragmentBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.FrameLayout fragmentContainer
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }
}
