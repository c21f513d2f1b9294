/*
 * Concrete binding for activity_search_dz. The public constructor has mapBindings walk the view
 * tree into a 7-slot array, with the root at slot 0 and the six id-bearing views at the slots
 * given by sViewsWithIds. It then hands the array to the private constructor, which casts each
 * slot into the matching parent field. A single dirty flag drives the rebind cycle: invalidateAll
 * sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public class ActivitySearchDzBindingImpl extends ActivitySearchDzBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the private constructor reads from the bindings
        // array, so changing one means changing the cast that uses it.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.layout_history, 2);
        sViewsWithIds.put(R.id.history_title_layout_id, 3);
        sViewsWithIds.put(R.id.tv_history_clear, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.tv_no_result, 6);
    }
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs;
     * every shown write sets or clears it under the object's lock.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchDzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields. Slot 0 is the root LinearLayout, which is why
        // layout receives bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the plain view tag on the root LinearLayout; setRootTag then records this binding
        // on the root, so later lookups of the binding from that view find this instance.
        this.layout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so one executeBindings pass follows
        // construction.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because no views are updated from data here; after this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
