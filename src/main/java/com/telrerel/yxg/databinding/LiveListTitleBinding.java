/*
 * Binds a layout whose LinearLayout root holds a title bar, a SmartRefreshLayout and a
 * RecyclerView, and hands all four views to LiveListBaseBinding. It has no includes, variables or
 * observed fields. The dirty flag only records whether the pass after construction or
 * invalidateAll has run.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.prod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListTitleBinding extends LiveListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 come from these ids and slot 0 is the tagged root, which is why mapBindings
        // is asked for four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.smart_refrsh, 2);

        sViewsWithIds.put(R.id.live_list_recycler, 3);
    }
    private long mDirtyFlags = -1L;

    public LiveListTitleBinding(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveListTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 goes first as the
        // RecyclerView and slot 1 goes last as the title bar.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (SmartRefreshLayout) bindings[2]
                , (ZyTitleBar) bindings[1]);
        // Drops the binding tag from the root LinearLayout now that mapping has used it.
        this.listLayout.setTag(null);
        setRootTag(root);
        // The first pass finds the flag set, clears it and binds nothing else.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
