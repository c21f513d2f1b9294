/*
 * Gives the settings screen's views typed fields, filled once from the tree that mapBindings
 * walks. inflate and bind pass the layout id to the data binding library, which calls the private
 * constructor with the found views; that constructor tags the root with this binding and calls
 * invalidateAll. The only mutable state is mDirtyFlags, guarded by the object's lock:
 * invalidateAll sets it and schedules executeBindings, which zeroes it, so hasPendingBindings is
 * true only in between.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_setting, built by DataBinderMapperImpl from the view tagged
 * layout/activity_setting_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot mapBindings will fill for it; slot 0 is the root, so the ids
        // take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.biometric_layout, 2);
        sViewsWithIds.put(R.id.biometric_switch, 3);
        sViewsWithIds.put(R.id.cache_size_text, 4);
        sViewsWithIds.put(R.id.ip_switch, 5);
        sViewsWithIds.put(R.id.password_text, 6);
        sViewsWithIds.put(R.id.proxy_layout, 7);
        sViewsWithIds.put(R.id.version_text, 8);
        sViewsWithIds.put(R.id.wx_bind_text, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout biometricLayout;
    @NonNull
    public final Switch biometricSwitch;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final Switch ipSwitch;
    @NonNull
    public final TextView passwordText;
    @NonNull
    public final LinearLayout proxyLayout;
    @NonNull
    public final ZyTitleBar titleBar;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView wxBindText;

    public ActivitySettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus nine ids. An id added to sViewsWithIds needs this
        // count raised so that its index fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are registered, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that let the library recognise this root; setRootTag then stores
        // this binding on it so DataBindingUtil.getBinding(root) finds it.
        this.mboundView0.setTag(null);
        this.biometricLayout = (LinearLayout) bindings[2];
        this.biometricSwitch = (Switch) bindings[3];
        this.cacheSizeText = (TextView) bindings[4];
        this.ipSwitch = (Switch) bindings[5];
        this.passwordText = (TextView) bindings[6];
        this.proxyLayout = (LinearLayout) bindings[7];
        this.titleBar = (ZyTitleBar) bindings[1];
        this.versionText = (TextView) bindings[8];
        this.wxBindText = (TextView) bindings[9];
        setRootTag(root);
        // The field initializer has already put all ones in mDirtyFlags before this body runs;
        // invalidateAll narrows that to one bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules rather than runs the rebind; executeBindings follows on the next frame or on
        // executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Reading and clearing under the lock means an invalidateAll arriving mid-rebind sets the
        // flag again and leads to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Supplies the library's default DataBindingComponent; with attachToRoot true the inflated
      // tree is added to root, otherwise root only lends its layout params.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates R.layout.activity_setting and returns the binding the library
      // creates for it; the cast holds while that layout maps to this class.
      return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_setting, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
      // Returns any binding already stored on view instead of creating a second one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
