/*
 * Binds the home option layout. mapBindings fills a 12-slot array, the constructor passes those
 * slots to the base class, and the included empty-state layout at slot 2 becomes a child binding.
 * One dirty-flag word tracks invalidation (bit 0x2) and child changes (bit 0x1). executeBindings
 * clears it and then runs the child's bindings, so a rebind does nothing but cascade into that
 * child.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public class HomeOptionBinding extends HomeOptionBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include lives inside slot 1, the scroll container, and takes slot 2. The 12 must
        // agree with the size given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
            new String[] {"null_optional_layout"},
            new int[] {2},
            new int[] {com.telrerel.yxg.prod.R.layout.null_optional_layout});
        // Slots 3 to 11 come from view ids; slots 0 and 1 are found by tag, which is why their
        // tags are cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.iv_top, 3);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.lyType, 4);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_all, 5);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_news, 6);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_announcement, 7);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_report, 8);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.smart_refresh, 9);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.home_option_recycler, 10);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.status_view, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeOptionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local field, matching the single onFieldChange case. Arguments
        // follow the base parameter order, so slot 10, the recycler, is passed first and slot 1 is
        // passed as the scroll container.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.telrerel.yxg.databinding.NullOptionalBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollContainer.setTag(null);
        // Registers the child so it forwards its rebind requests here. invalidateAll runs last
        // because it reads the child field.
        setContainedBinding(this.nullOptionalLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        nullOptionalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nullOptionalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nullOptionalLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNullOptional((com.telrerel.yxg.databinding.NullOptionalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNullOptional(com.telrerel.yxg.databinding.NullOptionalBinding NullOptional, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(nullOptionalLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nullOptionalLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
