/*
 * Gives a screen typed access to twelve views: a RecyclerView, a classify layout, a drag label, a
 * reminder text, and a bottom bar of select-all, copy and delete controls whose layouts, icons and
 * labels are exposed separately. A subclass locates the views and passes them in once, and every
 * field is final, so the references never change after construction.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OptionStockBaseBinding extends ViewDataBinding {
    // views
    public final androidx.recyclerview.widget.RecyclerView optionStockList;

    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.RelativeLayout classifyLayout;
    public final android.widget.LinearLayout copyLayout;
    public final android.widget.TextView copyText;
    public final android.widget.LinearLayout deleteLayout;
    public final android.widget.ImageView deleteStateIcon;
    public final android.widget.TextView deleteText;
    public final android.widget.TextView dragText;
    public final android.widget.TextView noStockReminderText;
    public final android.widget.LinearLayout selectAllLayout;
    public final android.widget.ImageView selectAllStateIcon;

    /**
     * Parameter order differs from field order, so a subclass must pass its arguments in exactly
     * this sequence. Swapping two views of the same type, such as the two RelativeLayouts or two
     * of the four TextViews, still compiles but wires the wrong view to each field.
     */
    protected OptionStockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RelativeLayout bottomLayout
            , android.widget.RelativeLayout classifyLayout
            , android.widget.LinearLayout copyLayout
            , android.widget.TextView copyText
            , android.widget.LinearLayout deleteLayout
            , android.widget.ImageView deleteStateIcon
            , android.widget.TextView deleteText
            , android.widget.TextView dragText
            , android.widget.TextView noStockReminderText
            , androidx.recyclerview.widget.RecyclerView optionStockList
            , android.widget.LinearLayout selectAllLayout
            , android.widget.ImageView selectAllStateIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.classifyLayout = classifyLayout;
        this.copyLayout = copyLayout;
        this.copyText = copyText;
        this.deleteLayout = deleteLayout;
        this.deleteStateIcon = deleteStateIcon;
        this.deleteText = deleteText;
        this.dragText = dragText;
        this.noStockReminderText = noStockReminderText;
        this.optionStockList = optionStockList;
        this.selectAllLayout = selectAllLayout;
        this.selectAllStateIcon = selectAllStateIcon;
    }
}
