/*
 * Binds a list screen whose LinearLayout root holds two included layouts and a RecyclerView found
 * by id. This binding owns both included bindings. It forwards invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings to them after its own work, so one pass updates the whole
 * tree.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.prod.R;

public class LiveListBinding
        extends BaseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in all. The includes sit inside the view in slot 0, the root, and
        // fill slots 1 and 2 in the order given. For example, "no_data_column" pairs with slot 2
        // and R.layout.no_data_column.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0,
                new String[] {"common_head_layout", "no_data_column"},
                new int[] {1, 2},
                new int[] {R.layout.common_head_layout, R.layout.no_data_column});
        // Slot 3 carries no binding tag, so mapBindings finds the RecyclerView through this id map
        // instead.
        sViewsWithIds = new SparseIntArray();
        //recyclerview
        sViewsWithIds.put(R.id.live_list_recycler, 3);
    }
    private long mDirtyFlags = -1L;

    private final CommonHeadBinding commonHeadBinding;

    private final NoDataColumnBinding noDataBinding;

    // constructor
    public LiveListBinding(DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.LinearLayout) bindings[0]
        );
        this.commonHeadBinding = (com.telrerel.yxg.databinding.CommonHeadBinding) bindings[1];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding rather than scheduled on their own.
        setContainedBinding(this.commonHeadBinding);
        this.noDataBinding = (com.telrerel.yxg.databinding.NoDataColumnBinding) bindings[2];
        setContainedBinding(this.noDataBinding);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the included bindings dirty too. Without this, a full invalidation would refresh
        // the parent but leave the head and no-data views stale.
        commonHeadBinding.invalidateAll();
        noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because each child guards its own flags. Pending work anywhere
        // in the tree makes the answer true.
        if (commonHeadBinding.hasPendingBindings()) {
            return true;
        }
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonHeadBinding.setLifecycleOwner(lifecycleOwner);
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag, then runs the included bindings' pending work inside this same pass,
        // the head first and the no-data column second.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // xml include
        executeBindingsOn(commonHeadBinding);
        executeBindingsOn(noDataBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
