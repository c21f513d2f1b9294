/*
 * Binds a registration form layout under a root ConstraintLayout. It holds two DelIconEditText
 * inputs, a plain EditText, a checkbox, a MaterialButton, three ImageViews and several text views,
 * all handed to RegisterBindingBase. The class only maps views and keeps an empty bind cycle.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class RegisterBinding2 extends RegisterBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The title bar id here is register_title_bar, yet it still takes slot 1; slots end at 14,
        // so the array size below is 15.
        viewIdMap.put(R.id.register_title_bar, 1);
        viewIdMap.put(R.id.et_register_phone, 2);
        viewIdMap.put(R.id.iv_register_line1, 3);
        viewIdMap.put(R.id.et_register_sms, 4);
        viewIdMap.put(R.id.btn_register_send_sms, 5);
        viewIdMap.put(R.id.iv_register_line2, 6);
        viewIdMap.put(R.id.tv_register_sms_hint, 7);
        viewIdMap.put(R.id.btn_register_send_voice_code, 8);
        viewIdMap.put(R.id.et_register_invite_code, 9);
        viewIdMap.put(R.id.btn_register_invite_code_tips, 10);
        viewIdMap.put(R.id.iv_register_line3, 11);
        viewIdMap.put(R.id.btn_register, 12);
        viewIdMap.put(R.id.check_box, 13);
        viewIdMap.put(R.id.tv_register_agreement_hint, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public RegisterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }
    private RegisterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: btn_register at slot 12 comes first and
        // btn_register_invite_code_tips at slot 10 second. The two DelIconEditText fields are
        // slots 2 and 4, et_register_phone and et_register_sms. A type mismatch between layout and
        // cast throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (com.telrerel.lib_common.ui.textview.DelIconEditText) bindings[2]
            , (com.telrerel.lib_common.ui.textview.DelIconEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root view, here typed as ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit, replacing the all-ones initial value.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                // Any nonzero value counts as pending, including the all-ones start value.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
}
