/*
 * Binds the teacher big-picture item layout and owns a nested binding for the included
 * no-permission tip layout. mapBindings fills eleven slots: slot 0 is the root, slot 5 holds the
 * include's binding and the rest hold views found by id. The include is registered as contained
 * and watched as local field 0. Every invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings call is passed on to it. No variables are declared, so a pass only clears this
 * binding's flags and runs the include's pending bindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.layout_itme_teacher_bigpic, built by DataBinderMapperImpl from the view
 * tagged layout/layout_itme_teacher_bigpic_0. Its includes are registered as contained bindings
 * and rebound with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class LayoutItmeTeacherBigpicBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 matches the slot count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Declares that the root at index 0 includes no_permission_tip_layout, whose binding goes
        // into slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"no_permission_tip_layout"},
            new int[] {5},
            new int[] {R.layout.no_permission_tip_layout});
        // Slot numbers skip 5, which belongs to the include rather than to a view with an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_tv, 1);
        sViewsWithIds.put(R.id.image_liner, 2);
        sViewsWithIds.put(R.id.item_refer_container, 3);
        sViewsWithIds.put(R.id.iv_refer_img, 4);
        sViewsWithIds.put(R.id.picture_img, 6);
        sViewsWithIds.put(R.id.root_linear, 7);
        sViewsWithIds.put(R.id.source_tv, 8);
        sViewsWithIds.put(R.id.time_tv, 9);
        sViewsWithIds.put(R.id.tv_refer_title, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView imageLiner;
    @NonNull
    public final FrameLayout itemReferContainer;
    @NonNull
    public final ImageView ivReferImg;
    /**
     * Holds the include's own binding, not a view; its views are reached through it.
     */
    @NonNull
    public final NoPermissionTipLayoutBinding noPermissionTipLinear;
    @NonNull
    public final ImageView pictureImg;
    @NonNull
    public final RelativeLayout rootLinear;
    @NonNull
    public final TextView sourceTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tvReferTitle;

    public LayoutItmeTeacherBigpicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutItmeTeacherBigpicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the include, tracked at bit 0 of mDirtyFlags.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentTv = (TextView) bindings[1];
        this.imageLiner = (ImageView) bindings[2];
        this.itemReferContainer = (FrameLayout) bindings[3];
        this.ivReferImg = (ImageView) bindings[4];
        // mapBindings places the include's binding object in slot 5, so this cast is to a binding
        // type.
        this.noPermissionTipLinear = (NoPermissionTipLayoutBinding) bindings[5];
        this.pictureImg = (ImageView) bindings[6];
        this.rootLinear = (RelativeLayout) bindings[7];
        this.sourceTv = (TextView) bindings[8];
        this.timeTv = (TextView) bindings[9];
        this.tvReferTitle = (TextView) bindings[10];
        // Makes this binding the include's container, so the include's rebind requests are routed
        // through this binding.
        setContainedBinding(this.noPermissionTipLinear);
        setRootTag(root);
        // Must follow the field assignments because invalidateAll calls into
        // noPermissionTipLinear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 belongs to the include, so the invalidate-all flag is the next bit, 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so both are refreshed in the coming pass.
        noPermissionTipLinear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as pending here, so a clean parent with a dirty
        // include still reports true.
        if (noPermissionTipLinear.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the include observes on the same lifecycle.
        noPermissionTipLinear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // For localFieldId 0 this ORs in 1L << 0 = 0x1, turning for example 0x2 into 0x3.
                // Any other localFieldId, or a fieldId other than BR._all, falls through to false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped to zero under the lock so a change arriving mid-pass stays set for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Runs the include's own pending bindings as part of this pass.
        executeBindingsOn(noPermissionTipLinear);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutItmeTeacherBigpicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // With attachToRoot false, root only supplies layout params and the view is not added to it.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_bigpic, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTeacherBigpicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<LayoutItmeTeacherBigpicBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_bigpic, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItmeTeacherBigpicBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the view comes back detached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_bigpic, null, false, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTeacherBigpicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<LayoutItmeTeacherBigpicBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_bigpic, null, false, component);
    }

    public static LayoutItmeTeacherBigpicBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static LayoutItmeTeacherBigpicBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only for a view inflated from R.layout.layout_itme_teacher_bigpic.
      return (LayoutItmeTeacherBigpicBinding)bind(component, view, R.layout.layout_itme_teacher_bigpic);
    }
}
