/*
 * Fills the nine view fields of ActivityConfirmPhoneBinding from an inflated
 * activity_confirm_phone tree and keeps the root ConstraintLayout in a private field. The layout
 * binds no variables, so a dirty flag is its only state. invalidateAll sets the flag and asks for
 * a rebind, hasPendingBindings reports it, and executeBindings clears it without touching any
 * view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public class ActivityConfirmPhoneBindingImpl extends ActivityConfirmPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow layout order, from the title bar down to the next-step button; slot
        // 0 is the root, so mapBindings below needs 10 slots.
        sViewsWithIds.put(R.id.confirm_phone_title_bar, 1);
        sViewsWithIds.put(R.id.et_confirm_phone, 2);
        sViewsWithIds.put(R.id.iv_line1, 3);
        sViewsWithIds.put(R.id.et_confirm_sms, 4);
        sViewsWithIds.put(R.id.btn_send_sms, 5);
        sViewsWithIds.put(R.id.iv_line2, 6);
        sViewsWithIds.put(R.id.tv_sms_hint, 7);
        sViewsWithIds.put(R.id.btn_send_voice_code, 8);
        sViewsWithIds.put(R.id.btn_next_step, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityConfirmPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the map gave its id, for example btn_next_step from bindings[9]
        // and tv_sms_hint from bindings[7]; the order matches the superclass constructor's
        // parameters, not the slots.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (ZyTitleBar) bindings[1]
            , (DelIconEditText) bindings[2]
            , (DelIconEditText) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        // The root is kept here, not in a public field, because the superclass declares no field
        // for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root after mapping; setRootTag then records this binding so
        // a later bind on the same root finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1, so one rebind is pending right after
        // construction.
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
            // True from construction until the next executeBindings, because only that method
            // clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports success for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there is no observed object to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
