/*
 * Fills the two view fields of NullOptionalBinding for R.layout.null_optional_layout. The static
 * block maps two view ids to array slots, mapBindings fills a three-slot array from the inflated
 * tree, and the private constructor hands slots 1 and 2 up to the superclass while keeping slot 0,
 * the root, for itself. A single dirty flag guarded by the instance lock is set by invalidateAll
 * and cleared by executeBindings, and that is all a rebind does.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.null_optional_layout, built by DataBinderMapperImpl from the view tagged
 * layout/null_optional_layout_0. It declares no variables, so a rebind only clears the dirty
 * flag.
 */
public class NullOptionalLayoutBinding extends NullOptionalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot mapBindings fills for that id; slot 0 stays reserved for
        // the tagged root.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id add_optional_bt lands in bindings[1] and becomes addOptionalBt
        // in the superclass.
        sViewsWithIds.put(R.id.add_optional_bt, 1);
        sViewsWithIds.put(R.id.ll_null_optional, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public NullOptionalLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 3 is one more than the highest value in sViewsWithIds, so slots 0 through 2
        // all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NullOptionalLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable fields; the casts match the slots
        // set in the static block.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, after which setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first rebind runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, and false never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zero happen under one lock, so a concurrent invalidateAll is never lost
            // between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
