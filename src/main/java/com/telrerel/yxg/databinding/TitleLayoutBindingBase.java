/*
 * Holds public final references to a title bar, an avatar image, five row layouts and three
 * labels. Because the class is abstract, a subclass must pass all ten views to the constructor,
 * which assigns each field once.
 */
package com.telrerel.yxg.databinding;

public abstract class TitleLayoutBindingBase extends androidx.databinding.ViewDataBinding {
    public final com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar;
    public final android.widget.ImageView avatarImage;
    public final android.widget.RelativeLayout itemLayoutOne;
    public final android.widget.RelativeLayout itemLayoutTwo;
    public final android.widget.RelativeLayout itemLayoutThree;
    public final android.widget.RelativeLayout itemLayoutFour;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.RelativeLayout itemLayoutFive;
    public final android.widget.TextView labelThree;
    /**
     * Parameters are positional, so a subclass must pass views in exactly this order; the five
     * RelativeLayouts and three TextViews share types, so swapping two of them still compiles but
     * stores the wrong view in a field. localFieldCount goes straight to ViewDataBinding.
     */
    protected TitleLayoutBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , com.telrerel.lib_common.ui.titlebar.ZyTitleBar titleBar
        , android.widget.ImageView avatarImage
        , android.widget.RelativeLayout itemLayoutOne
        , android.widget.RelativeLayout itemLayoutTwo
        , android.widget.RelativeLayout itemLayoutThree
        , android.widget.RelativeLayout itemLayoutFour
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.RelativeLayout itemLayoutFive
        , android.widget.TextView labelThree
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.avatarImage = avatarImage;
        this.itemLayoutOne = itemLayoutOne;
        this.itemLayoutTwo = itemLayoutTwo;
        this.itemLayoutThree = itemLayoutThree;
        this.itemLayoutFour = itemLayoutFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.itemLayoutFive = itemLayoutFive;
        this.labelThree = labelThree;
    }
}
