/*
 * Binds R.layout.common_head_layout and is also its own entry point. It passes the views found by
 * mapBindings to CommonHeadLayoutBinding and keeps its own set of public fields, each set from a
 * slot of the same array. Static inflate and bind overloads fill in the default component and call
 * inflateInternal or bind with the fixed layout id. A one-bit dirty flag runs the rebind cycle:
 * invalidateAll sets it and requests a pass, and executeBindings clears it under the lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.common_head_layout, built by DataBinderMapperImpl from the view tagged
 * layout/common_head_layout_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class CommonHeadBinding extends CommonHeadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 map the header's ids. The root has no id entry and comes through slot 0, so
        // mapBindings gets a size of 10.
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.back_orientation_iv, 2);
        sViewsWithIds.put(R.id.close_iv, 3);
        sViewsWithIds.put(R.id.left_text_tv, 4);
        sViewsWithIds.put(R.id.right_img, 5);
        sViewsWithIds.put(R.id.right_rl, 6);
        sViewsWithIds.put(R.id.right_text_tv, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.view_line, 9);
    }
    /**
     * The fields below belong to this class; each is a second reference to a view that is also
     * passed to the superclass from the same slot.
     */
    @NonNull
    public final FrameLayout backView;
    @NonNull
    public final RelativeLayout defaultTitleLayout;
    @NonNull
    public final ImageView extraTitleLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView rightIv;
    @NonNull
    public final RelativeLayout rightView;
    @NonNull
    public final ImageView serviceIv;
    @NonNull
    public final TextView tvTitle;

    public CommonHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from the tree under root; slots for ids that are
        // absent stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommonHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, is the fourth argument, between slots 3 and 4, so the argument order
        // does not follow slot numbers.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[9]
            );
        // Each field reads one slot: backView 1, ivBack 2, extraTitleLayout 3, defaultTitleLayout
        // 0, ivRight, rightIv and serviceIv all 5, rightView 6, and tvTitle 8. Slots 4, 7 and 9
        // get no field here.
        this.backView = (FrameLayout) bindings[1];
        this.defaultTitleLayout = (RelativeLayout) bindings[0];
        this.extraTitleLayout = (ImageView) bindings[3];
        this.ivBack = (ImageView) bindings[2];
        this.ivRight = (ImageView) bindings[5];
        // rightIv and serviceIv hold the same view object as ivRight, so a change made through one
        // is seen through the others.
        this.rightIv = (ImageView) bindings[5];
        this.rightView = (RelativeLayout) bindings[6];
        this.serviceIv = (ImageView) bindings[5];
        this.tvTitle = (TextView) bindings[8];
        // The root is reached through defaultTitleLayout and must be non-null here; clearing its
        // tag removes the layout tag that mapBindings used.
        this.defaultTitleLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Schedules one pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still due.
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
        // No observable fields are registered (local field count 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the same lock that invalidateAll and
            // hasPendingBindings use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Default-component form of the four-argument inflate.
     */
    @NonNull
    public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_head_layout, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // The binding built for common_head_layout is returned as a CommonHeadBinding; a binder of
      // another type for this layout would fail at the cast.
      return ViewDataBinding.<CommonHeadBinding>inflateInternal(inflater, R.layout.common_head_layout, root, attachToRoot, component);
    }

    /**
     * Parentless inflate with the default component.
     */
    @NonNull
    public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_head_layout, null, false, component)
     */
    @NonNull
    @Deprecated
    public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With a null parent and attachToRoot false, the root is returned detached.
      return ViewDataBinding.<CommonHeadBinding>inflateInternal(inflater, R.layout.common_head_layout, null, false, component);
    }

    /**
     * Maps the views of an existing common_head_layout tree, using the default component.
     */
    public static CommonHeadBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static CommonHeadBinding bind(@NonNull View view, @Nullable Object component) {
      // The fixed layout id selects the binder, and the result is cast from ViewDataBinding.
      return (CommonHeadBinding)bind(component, view, R.layout.common_head_layout);
    }
}
