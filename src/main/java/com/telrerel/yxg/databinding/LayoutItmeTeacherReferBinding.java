/*
 * Binds the teacher refer list-item layout by mapping views under the root into fixed slots,
 * passing some to the base class and keeping seven more as public fields. Two included child
 * bindings are registered as children. Pending work lives in one long bitmask guarded by
 * synchronizing on the instance: bits 0 and 1 follow the two includes, and bit 2 marks a full
 * invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings handle
 * their own state and then pass the call to both includes. The static inflate and bind methods
 * create or attach an instance for R.layout.layout_itme_teacher_refer, falling back to the default
 * binding component when none is given.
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
 * Binding for R.layout.layout_itme_teacher_refer, built by DataBinderMapperImpl from the view
 * tagged layout/layout_itme_teacher_refer_0. Its includes are registered as contained bindings
 * and rebound with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class LayoutItmeTeacherReferBinding extends ItemTeacherReferBinding {

    /**
     * Both includes hang off the root, slot 0. no_permission_column_new fills slot 1 and
     * item_refer_layout fills slot 4 of a 14-slot array, so sViewsWithIds leaves out 1 and 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"no_permission_column_new", "item_refer_layout"},
            new int[] {1, 4},
            new int[] {R.layout.no_permission_column_new,
                R.layout.item_refer_layout});
        // Slots 2, 3, 5 and 6 go to the base constructor alongside the two include slots, while 7
        // to 13 fill the public fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_text, 2);
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.summary_text, 5);
        sViewsWithIds.put(R.id.time_text, 6);
        sViewsWithIds.put(R.id.item_refer_container, 7);
        sViewsWithIds.put(R.id.iv_refer_img, 8);
        sViewsWithIds.put(R.id.root_linear, 9);
        sViewsWithIds.put(R.id.source_tv, 10);
        sViewsWithIds.put(R.id.time_tv, 11);
        sViewsWithIds.put(R.id.title_tv, 12);
        sViewsWithIds.put(R.id.tv_refer_title, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These views are held only by this subclass, and each is assigned once from a fixed slot
     * between 7 and 13.
     */
    @NonNull
    public final FrameLayout itemReferContainer;
    @NonNull
    public final ImageView ivReferImg;
    @NonNull
    public final RelativeLayout rootLinear;
    @NonNull
    public final TextView sourceTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView tvReferTitle;

    public LayoutItmeTeacherReferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings makes one pass over the view tree and returns the 14 slots the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutItmeTeacherReferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, one per include. Each cast must match the
        // object at its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 2
            , (NoPermissionColumnNewBinding) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (ItemReferLayoutBinding) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag below then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.itemReferContainer = (FrameLayout) bindings[7];
        this.ivReferImg = (ImageView) bindings[8];
        this.rootLinear = (RelativeLayout) bindings[9];
        this.sourceTv = (TextView) bindings[10];
        this.timeTv = (TextView) bindings[11];
        this.titleTv = (TextView) bindings[12];
        this.tvReferTitle = (TextView) bindings[13];
        // accessDeny and referView are inherited fields set by the base constructor. Registering
        // them here makes this binding their container before invalidateAll dereferences them.
        setContainedBinding(this.accessDeny);
        setContainedBinding(this.referView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, one past the include bits 0x1 and 0x2, so a full invalidate stays
                // distinct from an include change.
                mDirtyFlags = 0x4L;
        }
        // Each include is invalidated as well, so a full refresh reaches every nested view.
        accessDeny.invalidateAll();
        referView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only once this binding's own bits are clear; any pending
        // include makes the answer true.
        if (accessDeny.hasPendingBindings()) {
            return true;
        }
        if (referView.hasPendingBindings()) {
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
        // Both includes get the same owner as this binding.
        accessDeny.setLifecycleOwner(lifecycleOwner);
        referView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                // A localFieldId of 0 or 1 maps to bit 0x1 or 0x2. Ids outside 0..1, or field ids
                // other than BR._all, return false and leave the flags alone.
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
            // Read and reset under the lock, so a change flagged while the includes are being
            // bound sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both includes are rebound in registration order within the same pass.
        executeBindingsOn(accessDeny);
        executeBindingsOn(referView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutItmeTeacherReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Uses the default binding component; root and attachToRoot behave as they do for
      // LayoutInflater.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_refer, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTeacherReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates the layout through data binding and returns the binding created
      // for it, typed as this class.
      return ViewDataBinding.<LayoutItmeTeacherReferBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_refer, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItmeTeacherReferBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_refer, null, false, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTeacherReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<LayoutItmeTeacherReferBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_refer, null, false, component);
    }

    public static LayoutItmeTeacherReferBinding bind(@NonNull View view) {
      // Binds an already inflated view, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static LayoutItmeTeacherReferBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the view was inflated from R.layout.layout_itme_teacher_refer, the layout
      // id passed to bind.
      return (LayoutItmeTeacherReferBinding)bind(component, view, R.layout.layout_itme_teacher_refer);
    }
}
