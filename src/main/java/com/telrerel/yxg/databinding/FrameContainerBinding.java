/*
 * Binds a layout whose root is a single FrameLayout and which has no data variables or observed
 * fields. Its work is to expose that root as the frame field and keep the binding library's
 * dirty-flag bookkeeping consistent. Construction maps the view tree, clears the root's tag,
 * attaches the binding to the root and marks everything dirty. The scheduled pass then only clears
 * the flag.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FrameContainerBinding extends com.telrerel.yxg.databinding.FrameLayoutBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs.
     * 0x1L marks a full rebind and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    // contructor
    public FrameContainerBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // With no includes and no id map, mapBindings fills a one-slot array from the view tree,
        // and slot 0 is the tagged root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]);
        this.frame.setTag(null);
        setRootTag(root);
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
