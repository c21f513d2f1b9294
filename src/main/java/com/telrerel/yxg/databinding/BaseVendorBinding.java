/*
 * Abstract data-binding base for a screen made of an included CommonHeadBinding, a TextView and a
 * RecyclerView. includedHead is a child binding, not a view, so a subclass has to link it as a
 * contained binding, as VendorChooseBinding does.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseVendorBinding extends ViewDataBinding {

    // views
    public final CommonHeadBinding includedHead;
    public final TextView emptyTextView;
    public final RecyclerView recyclerView;

    protected BaseVendorBinding(Object bindingComponent, View root, int localFieldCount
        , CommonHeadBinding includedHead
        , TextView emptyTextView
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includedHead = includedHead;
        this.emptyTextView = emptyTextView;
        this.recyclerView = recyclerView;
    }
}
