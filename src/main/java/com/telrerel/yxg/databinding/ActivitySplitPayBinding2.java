/*
 * Concrete binding for the split-payment screen, whose three included layouts are child bindings
 * driven from this one. The constructor maps seven slots, passes views and includes up to
 * ActivitySplitPayBinding, and registers each include as contained, so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all fan out to the three includes.
 * Changes inside an include reach onFieldChange as a local field and set a dirty bit.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_split_pay, built by DataBinderMapperImpl from the view tagged
 * layout/activity_split_pay_0. Its includes are registered as contained bindings and rebound with
 * it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivitySplitPayBinding2 extends ActivitySplitPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, includes at 2, 4 and 6, plain ids at 1, 3 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 says the three includes are direct children of the root; the arrays pair each
        // included layout name with its slot and its layout id.
        sIncludes.setIncludes(0, 
            new String[] {"package_content_layout", "pay_way_layout", "split_amount_layout"},
            new int[] {2, 4, 6},
            new int[] {R.layout.package_content_layout,
                R.layout.pay_way_layout,
                R.layout.split_amount_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.pay_amount_text, 3);
        sViewsWithIds.put(R.id.root_layout, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySplitPayBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySplitPayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per include, giving dirty bits 0x1, 0x2 and 0x4.
        super(bindingComponent, root, 3
            , (PackageContentLayoutBinding) bindings[2]
            , (TextView) bindings[3]
            , (PayWayLayoutBinding) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (SplitAmountLayoutBinding) bindings[6]
            , (ZyTitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Contained bindings share this binding's rebind and report their changes through
        // onFieldChange.
        setContainedBinding(this.orderInfoLayout);
        setContainedBinding(this.payWayLayout);
        setContainedBinding(this.splitAmountLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit above the three include bits and stands for a full rebind.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated as well, so each has its own pending work when
        // executeBindingsOn reaches it.
        orderInfoLayout.invalidateAll();
        payWayLayout.invalidateAll();
        splitAmountLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending for the whole screen.
        if (orderInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (payWayLayout.hasPendingBindings()) {
            return true;
        }
        if (splitAmountLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData bound inside each include follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        orderInfoLayout.setLifecycleOwner(lifecycleOwner);
        payWayLayout.setLifecycleOwner(lifecycleOwner);
        splitAmountLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
            // Example: local id 1 with BR._all ORs in 1L << 1 = 0x2; other field ids, or ids
            // outside 0 to 2, fall through to false.
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings after this binding's flags are cleared, in include
        // order.
        executeBindingsOn(orderInfoLayout);
        executeBindingsOn(payWayLayout);
        executeBindingsOn(splitAmountLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
