/*
 * Binds the title-and-image list-item layout. Views under the root are mapped into 16 slots: slots
 * 1 to 8 go to the base class and 9 to 15 to public fields declared here. Three included child
 * bindings are registered as children: accessDeny and referView are inherited, and noPermission is
 * held here. Each invalidate, pending check, lifecycle owner and rebind is passed on to all three.
 * A long bitmask guarded by synchronizing on the instance records pending work, with bits 0 to 2
 * for the includes and bit 3 for a full invalidate, and static inflate and bind methods create or
 * attach instances.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telrerel.yxg.view.widget.TopCropImageView;

/**
 * Binding for R.layout.layout_itme_title_image, built by DataBinderMapperImpl from the view
 * tagged layout/layout_itme_title_image_0. Its includes are registered as contained bindings and
 * rebound with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class LayoutItmeTitleImageBinding extends ItemTitleImageBinding {

    /**
     * The three includes hang off the root, slot 0, at slots 1, 5 and 10 of the 16-slot array, so
     * none of those numbers appear in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"no_permission_column_new", "item_refer_layout", "no_permission_tip_layout"},
            new int[] {1, 5, 10},
            new int[] {R.layout.no_permission_column_new,
                R.layout.item_refer_layout,
                R.layout.no_permission_tip_layout});
        // Slots 2, 3, 4, 6, 7 and 8 go to the base constructor, and 9 and 11 to 15 fill the fields
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_text, 2);
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.label_image, 4);
        sViewsWithIds.put(R.id.summary_text, 6);
        sViewsWithIds.put(R.id.thumb_image, 7);
        sViewsWithIds.put(R.id.time_text, 8);
        sViewsWithIds.put(R.id.image_liner, 9);
        sViewsWithIds.put(R.id.root_linear, 11);
        sViewsWithIds.put(R.id.source_tv, 12);
        sViewsWithIds.put(R.id.thumb_img, 13);
        sViewsWithIds.put(R.id.time_tv, 14);
        sViewsWithIds.put(R.id.title_tv, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These views are held only by this subclass, each assigned once from a fixed slot.
     */
    @NonNull
    public final ImageView imageLiner;
    /**
     * This is the include binding from slot 10, handled in every override exactly like the two
     * inherited includes.
     */
    @NonNull
    public final NoPermissionTipLayoutBinding noPermission;
    @NonNull
    public final RelativeLayout rootLinear;
    @NonNull
    public final TextView sourceTv;
    @NonNull
    public final ImageView thumbImg;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;

    public LayoutItmeTitleImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 must equal the IncludedLayouts size, so slot 15, the highest index read, exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutItmeTitleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 watched local fields, one per include. The slot 7 cast to TopCropImageView means the
        // layout must put that view type there, or construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (NoPermissionColumnNewBinding) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (ItemReferLayoutBinding) bindings[5]
            , (TextView) bindings[6]
            , (TopCropImageView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.imageLiner = (ImageView) bindings[9];
        // Slot 10 holds a binding object, not a view, because it is an include registered in
        // sIncludes.
        this.noPermission = (NoPermissionTipLayoutBinding) bindings[10];
        this.rootLinear = (RelativeLayout) bindings[11];
        this.sourceTv = (TextView) bindings[12];
        this.thumbImg = (ImageView) bindings[13];
        this.timeTv = (TextView) bindings[14];
        this.titleTv = (TextView) bindings[15];
        // All three includes must be assigned before these calls and before invalidateAll, which
        // dereferences each one.
        setContainedBinding(this.accessDeny);
        setContainedBinding(this.referView);
        setContainedBinding(this.noPermission);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) stands for a full invalidate, one past the include bits 0x1, 0x2 and
                // 0x4.
                mDirtyFlags = 0x8L;
        }
        // Every include is invalidated too, so a full refresh reaches all nested views.
        accessDeny.invalidateAll();
        referView.invalidateAll();
        noPermission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked in order only once this binding's own bits are clear; the first
        // pending one returns true.
        if (accessDeny.hasPendingBindings()) {
            return true;
        }
        if (referView.hasPendingBindings()) {
            return true;
        }
        if (noPermission.hasPendingBindings()) {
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
        // All three includes get the same owner as this binding.
        accessDeny.setLifecycleOwner(lifecycleOwner);
        referView.setLifecycleOwner(lifecycleOwner);
        noPermission.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
            synchronized(this) {
                // A localFieldId of 2 gives 1L << 2 = 0x4, the highest include bit. Values of 3 or
                // more, or field ids other than BR._all, return false.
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
            // Reset under the lock, so a change flagged while the includes are being bound sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three includes are rebound in registration order inside this single pass.
        executeBindingsOn(accessDeny);
        executeBindingsOn(referView);
        executeBindingsOn(noPermission);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutItmeTitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Uses the default binding component; root and attachToRoot behave as they do for
      // LayoutInflater.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_title_image, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates the layout through data binding and returns the binding created
      // for it, typed as this class.
      return ViewDataBinding.<LayoutItmeTitleImageBinding>inflateInternal(inflater, R.layout.layout_itme_title_image, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItmeTitleImageBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_title_image, null, false, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItmeTitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<LayoutItmeTitleImageBinding>inflateInternal(inflater, R.layout.layout_itme_title_image, null, false, component);
    }

    public static LayoutItmeTitleImageBinding bind(@NonNull View view) {
      // Binds an already inflated view, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static LayoutItmeTitleImageBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the view was inflated from R.layout.layout_itme_title_image, the layout
      // id passed to bind.
      return (LayoutItmeTitleImageBinding)bind(component, view, R.layout.layout_itme_title_image);
    }
}
