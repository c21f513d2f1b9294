/*
 * Fills OptionStockBaseBinding from an inflated layout that has no data variables. The constructor
 * maps the tree into a 13-slot array, passes slots 1 to 12 to the base class by position, keeps
 * slot 0 as the root RelativeLayout, tags the root with this binding and schedules a first pass.
 * dirtyFlags is the only changing state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under this object's lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class OptionStockBinding extends OptionStockBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.classify_rl, 1);
        VIEW_ID_MAP.put(R.id.drag_tv, 2);
        VIEW_ID_MAP.put(R.id.option_stock_rv, 3);
        VIEW_ID_MAP.put(R.id.bottom_rl, 4);
        VIEW_ID_MAP.put(R.id.select_all_linear, 5);
        VIEW_ID_MAP.put(R.id.select_all_state_iv, 6);
        VIEW_ID_MAP.put(R.id.copy_linear, 7);
        VIEW_ID_MAP.put(R.id.copy_tv, 8);
        VIEW_ID_MAP.put(R.id.delete_linear, 9);
        VIEW_ID_MAP.put(R.id.delete_state_iv, 10);
        VIEW_ID_MAP.put(R.id.delete_tv, 11);
        VIEW_ID_MAP.put(R.id.no_stock_reminder_tv, 12);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1L;

    public OptionStockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold indices 0 to 12. VIEW_ID_MAP covers 1 to 12, leaving slot 0 to be
        // found by its tag. Each id must keep its index, because the constructor below casts by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private OptionStockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the base parameter at the same place. For example, slot 4
        // (bottom_rl) goes first as bottomLayout and slot 1 (classify_rl) goes second as
        // classifyLayout. A view whose type differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so the value is ignored and every id reports true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
