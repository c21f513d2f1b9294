/*
 * Holds the six id views of the activity_biometric_login screen as public fields, plus its root.
 * The static inflate and bind methods get an instance through ViewDataBinding, which builds it
 * from the inflated root. The constructor resolves the views once through mapBindings and
 * schedules a first pass. Because no observable is registered, rebinds only reset the single dirty
 * flag under the instance lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_biometric_login, built by DataBinderMapperImpl from the view
 * tagged layout/activity_biometric_login_0. It declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class ActivityBiometricLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so every slot holds a plain view.
        sIncludes = null;
        // Each id gets the slot its view lands in; these slot numbers are the indexes the private
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cb_agreement, 2);
        sViewsWithIds.put(R.id.tv_agreement, 3);
        sViewsWithIds.put(R.id.tv_biometric_login, 4);
        sViewsWithIds.put(R.id.tv_other_login, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final ZyTitleBar titleBar;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvBiometricLogin;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvPhone;

    public ActivityBiometricLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the root plus the six mapped ids; it must match the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBiometricLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; the view references are kept in this class, not passed
        // to the superclass.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was used only to find this binding; it is cleared so the plain tag
        // is free.
        this.mboundView0.setTag(null);
        // Fields are filled by slot, not by declaration order: the CheckBox is slot 2, while the
        // title bar declared after it is slot 1.
        this.cbAgreement = (CheckBox) bindings[2];
        this.titleBar = (ZyTitleBar) bindings[1];
        this.tvAgreement = (TextView) bindings[3];
        this.tvBiometricLogin = (TextView) bindings[4];
        this.tvOtherLogin = (TextView) bindings[5];
        this.tvPhone = (TextView) bindings[6];
        // Stores this binding on the root so bind(view) on the same root finds it.
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x1 and schedules the first executeBindings.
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
            // Non-zero from invalidateAll until executeBindings clears it.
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
        // With no registered local fields, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the same lock as invalidateAll, so no invalidation is lost
            // between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityBiometricLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Delegates with DataBindingUtil's default component; when attachToRoot is true, the
      // inflated view is added to root.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_biometric_login, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityBiometricLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates this layout id with the given component and returns the binding built for the
      // tagged root, typed as this class.
      return ViewDataBinding.<ActivityBiometricLoginBinding>inflateInternal(inflater, R.layout.activity_biometric_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBiometricLoginBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment, so layout params from a parent are not applied.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_biometric_login, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityBiometricLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent with attachToRoot false gives a detached view, which the caller must add to
      // a hierarchy itself.
      return ViewDataBinding.<ActivityBiometricLoginBinding>inflateInternal(inflater, R.layout.activity_biometric_login, null, false, component);
    }

    public static ActivityBiometricLoginBinding bind(@NonNull View view) {
      // Uses the default component for a view that was already inflated from this layout.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityBiometricLoginBinding bind(@NonNull View view, @Nullable Object component) {
      // Fetches or builds the binding for view under this layout id and narrows it to this class.
      return (ActivityBiometricLoginBinding)bind(component, view, R.layout.activity_biometric_login);
    }
}
