/*
 * Binds a layout with a LinearLayout root holding two RecyclerViews, another LinearLayout, a
 * SmartRefreshLayout, a TextView and a StatusView, all found by id and passed to
 * CollectionCourseNewVideoBinding. There are no variables or observed fields, so the only state is
 * the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class SplitListBinding
        extends com.telrerel.yxg.databinding.CollectionCourseNewVideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 come from these ids and slot 0 is the root, which gives eight slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_linear, 1);
        sViewsWithIds.put(R.id.recyr_left, 2);
        sViewsWithIds.put(R.id.linear_right, 3);
        sViewsWithIds.put(R.id.smart_refrsh, 4);
        sViewsWithIds.put(R.id.recy_right, 5);
        sViewsWithIds.put(R.id.no_data_text, 6);
        sViewsWithIds.put(R.id.status_view, 7);
    }
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public SplitListBinding(DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SplitListBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // The order is the base constructor's, not slot order: linear_right (3), no_data_text (6),
        // recy_right (5), recycler_linear (1), recyr_left (2), smart_refrsh (4), status_view (7).
        // Swapping two slots of the same type, such as 2 and 5, still compiles but hands the wrong
        // view to the base.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
                , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first pass, which clears it.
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
