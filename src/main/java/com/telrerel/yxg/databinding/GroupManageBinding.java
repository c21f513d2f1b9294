/*
 * Gives typed access to the group management screen's drag hint text, list, help frame, new-group
 * row and top bar. A concrete subclass supplies these five views from the inflated layout so
 * screen code can use them without looking them up.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupManageBinding extends ViewDataBinding {
    public final TextView dragText;
    public final RecyclerView recycler;
    public final FrameLayout helpFrame;
    public final LinearLayout newGroupLinear;
    public final RelativeLayout topRelative;

    /**
     * Stores the five views in the order passed; the first three arguments go to the data binding
     * base.
     */
    protected GroupManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView dragText, RecyclerView recycler, FrameLayout helpFrame, LinearLayout newGroupLinear, RelativeLayout topRelative) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragText = dragText;
        this.recycler = recycler;
        this.helpFrame = helpFrame;
        this.newGroupLinear = newGroupLinear;
        this.topRelative = topRelative;
    }
}
