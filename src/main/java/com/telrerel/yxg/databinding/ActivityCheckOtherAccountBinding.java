/*
 * Turns an inflated view tree into typed fields for a form with four text inputs, a save label, a
 * title bar and a top container. The static id table tells mapBindings which array slot each
 * tagged view lands in, and the private constructor casts those slots into the public fields.
 * Construction ends by tagging the root and calling invalidateAll, which sets the dirty flag and
 * requests a rebind. executeBindings later zeros the flag, and from then on hasPendingBindings
 * returns false. The static inflate and bind methods are the entry points, and each one reaches
 * either inflateInternal or the base bind with this class's layout id.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for R.layout.activity_check_other_account, built by DataBinderMapperImpl from the view
 * tagged layout/activity_check_other_account_0. It declares no variables, so a rebind only clears
 * the dirty flag.
 */
public class ActivityCheckOtherAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so the ids use slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.et_pay_account, 4);
        sViewsWithIds.put(R.id.et_pay_time, 5);
        sViewsWithIds.put(R.id.et_trade_no, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final EditText etPayAccount;
    @NonNull
    public final EditText etPayTime;
    @NonNull
    public final EditText etTradeNo;
    @NonNull
    public final ZyTitleBar titleBar;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView tvSave;

    public ActivityCheckOtherAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 given to mapBindings is the array size: the root at index 0 plus the seven ids in
        // sViewsWithIds. A slot above 7 in the table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCheckOtherAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.etAmount = (EditText) bindings[3];
        this.etPayAccount = (EditText) bindings[4];
        this.etPayTime = (EditText) bindings[5];
        this.etTradeNo = (EditText) bindings[6];
        this.titleBar = (ZyTitleBar) bindings[1];
        this.topLayout = (LinearLayout) bindings[2];
        this.tvSave = (TextView) bindings[7];
        // Attaches this binding to the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call narrows
        // it to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidate bit; with no variables there is no other bit to
                // set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it is the invalidate bit or the initial
            // all-ones value.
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
            // Reading and zeroing under the same lock that invalidateAll takes means a concurrent
            // invalidate either lands before this read or sets the flag again afterwards and
            // requests another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityCheckOtherAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Passes the app-wide default from DataBindingUtil.getDefaultComponent, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_other_account, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityCheckOtherAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates R.layout.activity_check_other_account and returns its binding; with attachToRoot
      // true the inflated tree is added to root.
      return ViewDataBinding.<ActivityCheckOtherAccountBinding>inflateInternal(inflater, R.layout.activity_check_other_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCheckOtherAccountBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_check_other_account, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityCheckOtherAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and no attach, so the caller must place the returned root view
      // itself.
      return ViewDataBinding.<ActivityCheckOtherAccountBinding>inflateInternal(inflater, R.layout.activity_check_other_account, null, false, component);
    }

    public static ActivityCheckOtherAccountBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityCheckOtherAccountBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only if the view is the root of activity_check_other_account, because the
      // layout id decides which binding class the base bind builds.
      return (ActivityCheckOtherAccountBinding)bind(component, view, R.layout.activity_check_other_account);
    }
}
