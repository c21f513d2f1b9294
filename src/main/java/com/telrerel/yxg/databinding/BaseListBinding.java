/*
 * Abstract data-binding base that keeps a list screen's RecyclerView and LinearLayout as public
 * final fields. A subclass finds the views and passes them to the constructor, and the constructor
 * hands the rest to ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final LinearLayout linearLayout;

    protected BaseListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , LinearLayout linearLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
    }
}
