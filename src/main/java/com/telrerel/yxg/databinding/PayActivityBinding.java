/*
 * Connects the payment screen layout to its views. mapBindings fills ten slots: slot 1's
 * LinearLayout holds two includes whose bindings go to slots 2 and 3, and the other slots are
 * found by id or by the root tag. The constructor passes nine slots to MainContentBaseBinding and
 * keeps slot 1 privately. Both included bindings are observed as local fields 0 and 1, each with
 * its own dirty bit. Invalidation, pending checks, the lifecycle owner and execution are forwarded
 * to toolbar and footer after this binding's own flags.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrerel.yxg.prod.R;

public class PayActivityBinding extends MainContentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, 0 to 9. Slot 0 is the RelativeLayout root and slot 1 the LinearLayout that
        // holds both includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Both includes sit inside slot 1. The arrays pair by position, so package_content_layout
        // goes to slot 2 and pay_way_layout to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"package_content_layout", "pay_way_layout"},
            new int[] {2, 3},
            new int[] {R.layout.package_content_layout,
                R.layout.pay_way_layout});
        // Slots 4 to 9 are found by id. Slot 9 is the highest, so the array size of 10 passed to
        // mapBindings must stay above it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.all_pay_title_bar, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.helper_frame, 6);
        sViewsWithIds.put(R.id.ll_buy, 7);
        sViewsWithIds.put(R.id.amount_paid_tv, 8);
        sViewsWithIds.put(R.id.buy_now_tv, 9);
    }
    /**
     * Used here only to clear its tag; the view is not exposed to callers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PayActivityBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PayActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the two included bindings handled by
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.telrerel.yxg.databinding.PackageContentLayoutBinding) bindings[2]
            , (com.telrerel.yxg.databinding.PayWayLayoutBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[5]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Contained bindings rebind through this binding's executeBindings rather than on their
        // own.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.footer);
        this.bottomBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no expression behind it. It only keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each included binding; the first one with pending
            // work decides the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is cast to PayWayLayoutBinding and field 1 to PackageContentLayoutBinding.
        // A different object registered under either index throws ClassCastException here.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.telrerel.yxg.databinding.PayWayLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbar1((com.telrerel.yxg.databinding.PackageContentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.telrerel.yxg.databinding.PayWayLayoutBinding Toolbar, int fieldId) {
        // Field id 0 sets bit 0x1; any other field id leaves the flags unchanged and returns
        // false.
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
    private boolean onChangeToolbar1(com.telrerel.yxg.databinding.PackageContentLayoutBinding Toolbar, int fieldId) {
        // Same pattern with bit 0x2. The two includes mark separate bits, and the single reset in
        // executeBindings clears both.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // The reset happens before the includes bind, so changes raised during their pass set
            // new bits and trigger another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footer
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
