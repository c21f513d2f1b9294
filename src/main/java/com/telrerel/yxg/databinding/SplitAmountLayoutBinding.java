/*
 * Binds the split-amount layout's paid-amount text, pay-amount edit field and remaining-amount
 * text. Unlike the abstract bindings beside it, this class is both the field holder and the
 * concrete class the factories return. inflate and bind hand R.layout.split_amount_layout to
 * ViewDataBinding, which locates the layout's binding class and calls the public constructor. That
 * constructor maps the views into a four-slot array, copies them into the final fields and
 * schedules a rebind. No variables or observable fields exist, so rebinds only reset the dirty bit
 * and the views' contents are left to callers.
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

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.split_amount_layout, built by DataBinderMapperImpl from the view tagged
 * layout/split_amount_layout_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class SplitAmountLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the order of these puts, and slot 0 belongs to the tagged root. The
        // array passed to mapBindings therefore needs 4 entries, and adding an id means raising
        // that count.
        sViewsWithIds.put(R.id.paid_amount_text, 1);
        sViewsWithIds.put(R.id.pay_amount_edit, 2);
        sViewsWithIds.put(R.id.remaining_amount_text, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView paidAmountText;
    @NonNull
    public final EditText payAmountEdit;
    @NonNull
    public final TextView remainingAmountText;

    public SplitAmountLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SplitAmountLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up because this class extends ViewDataBinding itself and keeps its
        // own fields, which are assigned right after from the same array.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // In this class the root is held in a private field only to clear its layout tag; callers
        // reach it through getRoot().
        this.mboundView0.setTag(null);
        this.paidAmountText = (TextView) bindings[1];
        this.payAmountEdit = (EditText) bindings[2];
        this.remainingAmountText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once. The flag
        // therefore stays 1, and hasPendingBindings reports true until that pass runs.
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
        // Reading and zeroing under the lock settles any race with invalidateAll. An invalidation
        // that lands before this point is consumed by this pass, and one that lands after sets the
        // bit again and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default component. With a null root the inflated layout gets no parent layout
     * parameters, and attachToRoot only has an effect when root is non-null.
     */
    @NonNull
    public static SplitAmountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.split_amount_layout, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static SplitAmountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<SplitAmountLayoutBinding>inflateInternal(inflater, R.layout.split_amount_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SplitAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.split_amount_layout, null, false, component)
     */
    @NonNull
    @Deprecated
    public static SplitAmountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<SplitAmountLayoutBinding>inflateInternal(inflater, R.layout.split_amount_layout, null, false, component);
    }

    /**
     * Returns the binding built for this layout's root view. The cast holds because this layout
     * maps to this class.
     */
    public static SplitAmountLayoutBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static SplitAmountLayoutBinding bind(@NonNull View view, @Nullable Object component) {
      return (SplitAmountLayoutBinding)bind(component, view, R.layout.split_amount_layout);
    }
}
