/*
 * Binds the certification form screen. Twelve ids plus the root give a thirteen-slot array, filled
 * once by mapBindings. The private constructor passes twelve views to CertificationBinding in that
 * class's parameter order, not in slot order. Rebind bookkeeping is one dirty flag under the
 * instance lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_certification, built by DataBinderMapperImpl from the view tagged
 * layout/activity_certification_0. It declares no variables, so a rebind only clears the dirty
 * flag.
 */
public class ActivityCertificationBinding extends CertificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so mapBindings walks plain views only.
        sIncludes = null;
        // Ids map to slots 1 to 12; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.address_et, 3);
        sViewsWithIds.put(R.id.area_layout, 4);
        sViewsWithIds.put(R.id.area_tv, 5);
        sViewsWithIds.put(R.id.id_number_et, 6);
        sViewsWithIds.put(R.id.name_et, 7);
        sViewsWithIds.put(R.id.phone_tv, 8);
        sViewsWithIds.put(R.id.submit_tv, 9);
        sViewsWithIds.put(R.id.tip_view, 10);
        sViewsWithIds.put(R.id.work_company_et, 11);
        sViewsWithIds.put(R.id.work_position_et, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCertificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 must equal the root plus the twelve entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCertificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from the slot order: address_et (slot 3) is passed first and title_bar
        // (slot 1) ninth. tip_view, slot 10, is cast only to View.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (ZyTitleBar) bindings[1]
            , (LinearLayout) bindings[2]
            , (EditText) bindings[11]
            , (EditText) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is dropped once this binding has been chosen from it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so bind on the same view returns it.
        setRootTag(root);
        // Turns the all-ones start value into 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from invalidateAll until executeBindings runs.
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
        // The local field count is 0, so no observable is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Both steps are done under the instance lock so they cannot interleave with
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
