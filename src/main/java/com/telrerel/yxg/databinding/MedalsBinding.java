/*
 * Binds the medals screen's layout, which includes a medals_list layout with its own binding.
 * INCLUDES and the ID table tell mapBindings to fill nine slots. The included binding's slot is
 * attached as a child, and every lifecycle step is forwarded to it: invalidation, pending checks,
 * lifecycle owner and execution. As a result, one pass over this binding also updates the child.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.prod.R;

public class MedalsBinding extends com.telrerel.yxg.databinding.MedalsBindingBase {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, scroll view 1, included binding 2, and the six IDs at 3 to 8.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Records that the view in slot 1 contains a medals_list include whose binding goes to
        // slot 2.
        INCLUDES.setIncludes(1, 
            new String[] {"medals_list"},
            new int[] {2},
            new int[] {R.layout.medals_list});
        // The IDs start at 3 because slots 0 to 2 are already taken by the root, its scroll view
        // and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.data_empty_linear, 3);
        sViewsWithIds.put(R.id.hind_tv, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.back_frame, 6);
        sViewsWithIds.put(R.id.back_img, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
    }
    // included medals_list layout
    private final com.telrerel.yxg.databinding.MedalsListBinding medalsList;

    public MedalsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }
    private MedalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as NestedScrollView, the parent of the include. Slot 2 is not passed
        // here because it holds a binding, not a view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.medalsList = (com.telrerel.yxg.databinding.MedalsListBinding) bindings[2];
        // Registers medalsList as a child of this binding, so it is rebound along with this one.
        setContainedBinding(this.medalsList);
        // Slot 1 has no ID in the table and was found by its tag, so the tag is cleared like the
        // root's.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the child; otherwise a full refresh of this binding would leave the
        // included list unbound.
        medalsList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the child still has work, even when this binding's own flag is clear.
        if (medalsList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the child as well, so the included binding uses the same lifecycle
        // as this one.
        medalsList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Binds the child in the same pass right after clearing this binding's flag, which has no
        // expressions of its own.
        executeBindingsOn(medalsList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
