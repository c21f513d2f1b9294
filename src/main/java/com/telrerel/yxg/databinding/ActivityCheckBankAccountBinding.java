/*
 * Binds the bank account check screen. Thirteen ids plus the root give fourteen slots, and
 * mapBindings resolves them once. The private constructor passes thirteen views to
 * CheckBankAccountBinding in its parameter order and keeps the root LinearLayout. Pending state is
 * one flag under the instance lock: invalidateAll sets it to 0x1 and schedules a pass, and
 * executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_check_bank_account, built by DataBinderMapperImpl from the view
 * tagged layout/activity_check_bank_account_0. It declares no variables, so a rebind only clears
 * the dirty flag.
 */
public class ActivityCheckBankAccountBinding extends CheckBankAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so each slot is a plain view.
        sIncludes = null;
        // Slots 1 to 13 follow the order of these entries; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.bank_info_layout, 2);
        sViewsWithIds.put(R.id.et_account_name, 3);
        sViewsWithIds.put(R.id.et_amount, 4);
        sViewsWithIds.put(R.id.et_bank_name, 5);
        sViewsWithIds.put(R.id.iv_fold, 6);
        sViewsWithIds.put(R.id.more_relative_layout, 7);
        sViewsWithIds.put(R.id.top_view, 8);
        sViewsWithIds.put(R.id.tv_bank_account, 9);
        sViewsWithIds.put(R.id.tv_bank_address, 10);
        sViewsWithIds.put(R.id.tv_company_name, 11);
        sViewsWithIds.put(R.id.tv_paid_time, 12);
        sViewsWithIds.put(R.id.tv_save, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCheckBankAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the thirteen table entries plus the root; a new id entry needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCheckBankAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not the slot order: bank_info_layout (slot 2) is
        // first and title_bar (slot 1) seventh. top_view (slot 8) is cast only to View.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (ZyTitleBar) bindings[1]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has done its job of selecting this binding, so it is cleared.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later bind calls return it.
        setRootTag(root);
        // Sets the flags to 0x1, replacing the all-ones start value, and schedules the first
        // executeBindings.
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
            // True until the next executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share the lock with invalidateAll, so no invalidation is
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
