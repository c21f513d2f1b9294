/*
 * Creates the time-interval panel's binding from an inflated root. mapBindings fills a nine-slot
 * array using the static id table. The private constructor passes slots 1 to 8 to the parent's
 * fields and keeps slot 0, the root LinearLayout. No variables or observable fields exist, so the
 * dirty flag alone carries state: construction sets it and requests a rebind, and executeBindings
 * resets it to zero.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.fragment_bottom_block_time_interval, built by DataBinderMapperImpl from
 * the view tagged layout/fragment_bottom_block_time_interval_0. It declares no variables, so a
 * rebind only clears the dirty flag.
 */
public class FragmentBottomBlockTimeIntervalBinding2 extends FragmentBottomBlockTimeIntervalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices follow the super call's order, which sorts by id name: close, fifty_five, five,
        // option_group, ten, thirty_four, three, today. Adding a view needs a new index here, a
        // larger array size, and an argument in the same position.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.fifty_five_day_button, 2);
        sViewsWithIds.put(R.id.five_day_button, 3);
        sViewsWithIds.put(R.id.option_group, 4);
        sViewsWithIds.put(R.id.ten_day_button, 5);
        sViewsWithIds.put(R.id.thirty_four_day_button, 6);
        sViewsWithIds.put(R.id.three_day_button, 7);
        sViewsWithIds.put(R.id.today_button, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentBottomBlockTimeIntervalBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must be the largest index plus one: 8 + 1 = 9, with slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBottomBlockTimeIntervalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so no field change can trigger a rebind.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Slot 0 always holds the root, and this cast requires the layout's root element to be a
        // LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used for mapping, then marks the root with this binding so it can be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for a full rebind; there is no other state to record.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because the field starts at
            // all ones and invalidateAll sets 1.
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
        // No observable fields are registered, so returning false never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flag in one synchronized block keeps a concurrent invalidateAll
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
