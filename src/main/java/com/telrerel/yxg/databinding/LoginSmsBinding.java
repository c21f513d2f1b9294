/*
 * Builds the binding for the fragment_login_sms layout. mapBindings collects the root LinearLayout
 * plus eight views by id into nine slots. Slots 1 to 8 are passed in order to LoginSmsBindingBase,
 * and the root is kept privately with its layout tag cleared. The only state is a dirty flag
 * guarded by the object lock: invalidateAll sets it during construction, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.fragment_login_sms, built by DataBinderMapperImpl from the view tagged
 * layout/fragment_login_sms_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class LoginSmsBinding extends LoginSmsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number fixes the constructor argument that receives the view. btn_login in
        // slot 1 is the first argument, tv_voice_hint in slot 7 the seventh, and tv_agreement in
        // slot 8 the last.
        sViewsWithIds.put(R.id.btn_login, 1);
        sViewsWithIds.put(R.id.tv_send_sms, 2);
        sViewsWithIds.put(R.id.tv_voice_code, 3);
        sViewsWithIds.put(R.id.cb_agreement, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_sms_code, 6);
        sViewsWithIds.put(R.id.tv_voice_hint, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LoginSmsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots are the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginSmsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_login and tv_voice_hint are cast only to View, while the other slots need their
        // exact widget types. A type change in the layout must be matched here, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (CheckBox) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // change made on another thread is seen here.
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
