/*
 * Binds one item of rc_find_item: the LinearLayout root and six children found by id, which are
 * exposed as public final fields for callers to fill. The public constructor maps the tree into
 * seven slots, and the private constructor casts each slot to its field. It has no variables or
 * observed fields, so mDirtyFlags holds one bit that invalidateAll sets and schedules,
 * hasPendingBindings reports and executeBindings clears, always under the instance lock. The
 * static inflate and bind methods obtain instances through ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.rc_find_item, built by DataBinderMapperImpl from the view tagged
 * layout/rc_find_item_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class RcFindItemBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id picks a slot after the root's slot 0; for example the view with id tv_find_title
        // lands in bindings[6] and becomes tvFindTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_find, 1);
        sViewsWithIds.put(R.id.cl_find_root, 2);
        sViewsWithIds.put(R.id.iv_find_item, 3);
        sViewsWithIds.put(R.id.tv_bottom_text, 4);
        sViewsWithIds.put(R.id.tv_find_description, 5);
        sViewsWithIds.put(R.id.tv_find_title, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout btFind;
    @NonNull
    public final ConstraintLayout clFindRoot;
    @NonNull
    public final ImageView ivFindItem;
    @NonNull
    public final TextView tvBottomText;
    @NonNull
    public final TextView tvFindDescription;
    @NonNull
    public final TextView tvFindTitle;

    public RcFindItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six ids above; a slot index of 7 or more would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RcFindItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0
            );
        // The root must be a LinearLayout or this cast throws ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag below attaches this binding to the root
        // instead.
        this.mboundView0.setTag(null);
        // Each cast requires the layout view under that id to have the field's class, for example
        // a FrameLayout under bt_find; a missing id leaves the slot and field null.
        this.btFind = (FrameLayout) bindings[1];
        this.clFindRoot = (ConstraintLayout) bindings[2];
        this.ivFindItem = (ImageView) bindings[3];
        this.tvBottomText = (TextView) bindings[4];
        this.tvFindDescription = (TextView) bindings[5];
        this.tvFindTitle = (TextView) bindings[6];
        setRootTag(root);
        // Runs after every field is assigned so the scheduled rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the one bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings; no included bindings need
            // checking.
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
        // No observed fields exist, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static RcFindItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Uses the default component, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.rc_find_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static RcFindItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true the new item view is added to root; a non-null root also supplies
      // its layout params.
      return ViewDataBinding.<RcFindItemBinding>inflateInternal(inflater, R.layout.rc_find_item, root, attachToRoot, component);
    }

    @NonNull
    public static RcFindItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.rc_find_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static RcFindItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // No parent is given, so the item view comes back detached and without parent layout params.
      return ViewDataBinding.<RcFindItemBinding>inflateInternal(inflater, R.layout.rc_find_item, null, false, component);
    }

    public static RcFindItemBinding bind(@NonNull View view) {
      // Returns an existing binding for view, or builds one if view is the root of rc_find_item.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static RcFindItemBinding bind(@NonNull View view, @Nullable Object component) {
      // A non-null component must be a DataBindingComponent; the cast assumes the view belongs to
      // rc_find_item.
      return (RcFindItemBinding)bind(component, view, R.layout.rc_find_item);
    }
}
