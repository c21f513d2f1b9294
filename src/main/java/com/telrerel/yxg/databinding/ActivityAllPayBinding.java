/*
 * Binding for the all-pay layout that also owns two included bindings. package_content_layout sits
 * in slot 6 and pay_way_layout in slot 7, and they reach the base as toolbar and footer. The dirty
 * bits are 0 and 1 for the two includes and bit 2 (0x4) for a full refresh. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both includes, so the
 * includes rebind and follow the lifecycle together with this binding.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_all_pay, built by DataBinderMapperImpl from the view tagged
 * layout/activity_all_pay_0. Its includes are registered as contained bindings and rebound with
 * it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivityAllPayBinding extends MainContentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 10 slots: the root at 0, ids at 1 to 5, the includes at 6 and 7, and ids at 8
        // and 9. The include list is registered on index 0, the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"package_content_layout", "pay_way_layout"},
            new int[] {6, 7},
            new int[] {R.layout.package_content_layout,
                R.layout.pay_way_layout});
        // Slots 6 and 7 are absent here because the includes occupy them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.left_text, 2);
        sViewsWithIds.put(R.id.right_text, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.content_relative, 5);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAllPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAllPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local fields, one per include; it matches the range 0 to 1 that
        // onFieldChange accepts.
        super(bindingComponent, root, 2
            , (ZyTitleBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (ToolbarBinding) bindings[6]
            , (FooterBinding) bindings[7]
            , (RelativeLayout) bindings[8]
            , (View) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding links each include to this binding, so a rebind the include requests
        // is routed through this one.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, above the include bits 0 and 1, so a full invalidation stays
                // distinct from a change in one include.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so both rebind fully along with this binding.
        toolbar.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, even when this binding has no
        // dirty bits.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            // For example, localFieldId 1 with fieldId _all sets bit 1 << 1 = 0x2 and returns
            // true. Any other fieldId, or a localFieldId outside 0 to 1, returns false and marks
            // nothing.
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
        // Runs each include's pending bindings in the same pass, toolbar before footer, after this
        // binding's own flags are cleared.
        executeBindingsOn(toolbar);
        executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
