/*
 * Binds the login screen's layout into typed view references. mapBindings uses the static ID table
 * to fill a 13-slot array, and the private constructor casts each slot to its widget type and
 * passes it to the superclass. It keeps the ConstraintLayout root itself. With no variables or
 * observed fields, the only state is mDirtyFlags: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.prod.R;

public class LoginBinding extends com.telrerel.yxg.databinding.ActivityLoginBinding {
    
    /**
     * Null because the layout has no included binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Gives each view ID its slot in the bindings array; slot 0 is reserved for the root, so these
     * run 1 to 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space_status_line, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_register, 3);
        sViewsWithIds.put(R.id.iv_app_logo, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.magic_indicator, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.lyOtherLogin, 8);
        sViewsWithIds.put(R.id.lyBottom, 9);
        sViewsWithIds.put(R.id.btn_login_biometric, 10);
        sViewsWithIds.put(R.id.btn_login_secVerify, 11);
        sViewsWithIds.put(R.id.btn_login_wx, 12);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 13 covers the root plus the twelve IDs; for example R.id.btn_register goes to
        // bindings[3], is cast to TextView and becomes the fifth view argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match each view's type in the layout, or construction fails with
        // ClassCastException. The argument order must match the superclass constructor, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (android.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit under the lock shared with hasPendingBindings and
                // executeBindings, then requests the rebind pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: localFieldCount is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so the pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
