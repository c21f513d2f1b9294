package com.telrerel.yxg.databinding;

import android.view.View;

import com.telrerel.yxg.prod.R;

public class TeacherHomeBinding extends ActivityTeacherHomeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is rootLayout, 1 is collapsingToolbar, 2 and 3 are the two includes, and
        // 4 to 6 are the id-only views. This size must match the 7 passed at construction.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Both layouts are included inside the view at index 1, the collapsing toolbar, taking
        // slots 2 and 3 in this order.
        sIncludes.setIncludes(1, 
            new String[] {"teacher_home_head_layout", "teacher_tool_bar_layout"},
            new int[] {2, 3},
            new int[] {R.layout.teacher_home_head_layout,
                R.layout.teacher_tool_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    public TeacherHomeBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TeacherHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields. Local field 0 is the tool bar include and 1 is the head include,
        // the reverse of the order they are passed in below.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.telrerel.yxg.databinding.TeacherHomeHeadLayoutBinding) bindings[2]
            , (com.telrerel.yxg.databinding.TeacherToolBarLayoutBinding) bindings[3]
            , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[6]
            );
        this.collapsingToolbar.setTag(null);
        this.rootLayout.setTag(null);
        // Registering the includes lets them rebind and receive the lifecycle owner along with
        // this binding.
        setContainedBinding(this.headLayout);
        setContainedBinding(this.toolBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-rebind bit. Bits 0 and 1 are reserved for the two
                // includes.
                mDirtyFlags = 0x4L;
        }
        headLayout.invalidateAll();
        toolBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (toolBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets observers inside the included layouts follow the same
        // lifecycle as this one.
        headLayout.setLifecycleOwner(lifecycleOwner);
        toolBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number decides the cast. Swapping 0 and 1 would cast each include to the
        // other's type and throw ClassCastException.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.telrerel.yxg.databinding.TeacherToolBarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHeadLayout((com.telrerel.yxg.databinding.TeacherHomeHeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.telrerel.yxg.databinding.TeacherToolBarLayoutBinding ToolBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0 marks a change in the tool bar include.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeadLayout(com.telrerel.yxg.databinding.TeacherHomeHeadLayoutBinding HeadLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 marks a change in the head include.
                        mDirtyFlags |= 0x2L;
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
        // Pending bindings in the head include run before those in the tool bar include.
        executeBindingsOn(headLayout);
        executeBindingsOn(toolBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): headLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
