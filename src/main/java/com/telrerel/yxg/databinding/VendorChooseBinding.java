/*
 * Wires a RelativeLayout root, an included common_head_layout binding, a RecyclerView and a
 * TextView into the fields of BaseVendorBinding, and keeps the included binding in step with this
 * one. The constructor links the child as a contained binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the child. A change reported for local
 * field 0 sets bit 0x1.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;

public class VendorChooseBinding extends BaseVendorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits in slot 0, the root, and its binding goes to slot 1. The 4 matches the
        // array size that mapBindings is given.
        sIncludes.setIncludes(0, 
            new String[] {"common_head_layout"},
            new int[] {1},
            new int[] {R.layout.common_head_layout});
        sViewsWithIds = new SparseIntArray();
        // These take slots 2 and 3, because slot 1 belongs to the include.
        sViewsWithIds.put(R.id.vendor_choose_recycler, 2);
        sViewsWithIds.put(R.id.no_account_tv, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    public VendorChooseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VendorChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field, id 0, which onFieldChange treats as the included head.
        super(bindingComponent, root, 1
            , (CommonHeadBinding) bindings[1]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[2]
            );
        // Links the child to this binding as its container.
        setContainedBinding(this.includedHead);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this binding itself as invalid, and bit 0x1 is left for head
                // changes from onHeadChanged.
                mDirtyFlags = 0x2L;
        }
        includedHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read under the lock and the child's state outside it,
            // so a pending change on either side returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeadChanged((CommonHeadBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onHeadChanged(CommonHeadBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks the head as changed until executeBindings clears the flags.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings once this binding's flags are reset.
        executeBindingsOn(includedHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
