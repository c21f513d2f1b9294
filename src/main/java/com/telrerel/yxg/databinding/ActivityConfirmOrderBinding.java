/*
 * Holds six text views, the top container and an included common_head_layout binding, and keeps
 * that included binding in step with itself. mapBindings fills nine slots from the id table and
 * the include table. The constructor then casts the slots, registers titleLayout with
 * setContainedBinding and calls invalidateAll. Invalidation, the pending check, the lifecycle
 * owner and executeBindings are each passed on to titleLayout, so the parent and the include
 * rebind together. In mDirtyFlags, bit 0 marks a change reported by the include and bit 1 marks
 * invalidateAll.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Binding for R.layout.activity_confirm_order, built by DataBinderMapperImpl from the view tagged
 * layout/activity_confirm_order_0. Its includes are registered as contained bindings and rebound
 * with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivityConfirmOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count shared with mapBindings: the root is 0, the seven views with ids are
        // 1 to 7, and the include is 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Registers common_head_layout under the root at index 0, with the include in slot 8. The
        // tag, slot and layout arrays are parallel, with one entry per include.
        sIncludes.setIncludes(0, 
            new String[] {"common_head_layout"},
            new int[] {8},
            new int[] {R.layout.common_head_layout});
        // Ids start at 1 because slot 8 belongs to the include. Another view with an id would need
        // slot 9 and a larger count here and in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.amount_paid_tv, 2);
        sViewsWithIds.put(R.id.name_tv, 3);
        sViewsWithIds.put(R.id.package_name_tv, 4);
        sViewsWithIds.put(R.id.package_price_tv, 5);
        sViewsWithIds.put(R.id.phone_tv, 6);
        sViewsWithIds.put(R.id.service_time_tv, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView amountPaidTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView packageNameTv;
    @NonNull
    public final TextView packagePriceTv;
    @NonNull
    public final TextView phoneTv;
    @NonNull
    public final TextView serviceTimeTv;
    @NonNull
    public final CommonHeadBinding titleLayout;
    @NonNull
    public final LinearLayout topLayout;

    public ActivityConfirmOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This 9 must match IncludedLayouts(9) above, or slot 8 falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included titleLayout, observed as local field id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountPaidTv = (TextView) bindings[2];
        this.nameTv = (TextView) bindings[3];
        this.packageNameTv = (TextView) bindings[4];
        this.packagePriceTv = (TextView) bindings[5];
        this.phoneTv = (TextView) bindings[6];
        this.serviceTimeTv = (TextView) bindings[7];
        this.titleLayout = (CommonHeadBinding) bindings[8];
        this.topLayout = (LinearLayout) bindings[1];
        // Links titleLayout to this binding as its container, so rebind requests from the include
        // are routed through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, the invalidate bit, which sits one above the local-field bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full refresh of this layout also refreshes the
        // header.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (titleLayout.hasPendingBindings()) {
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
        // Passed on so the include observes with the same owner as the parent.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            // Example: localFieldId 0 with BR._all sets 1L << 0 = 0x1 and leaves 0x2 clear. Any
            // other fieldId, or any id other than 0, returns false.
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true reports that the change was taken and a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in this same pass, after the flags are cleared, so
        // one rebind of the parent also settles the header.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates activity_confirm_order; the included header is inflated with it and becomes slot
      // 8.
      return ViewDataBinding.<ActivityConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_confirm_order, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<ActivityConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_confirm_order, null, false, component);
    }

    public static ActivityConfirmOrderBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only for a root of activity_confirm_order, since that layout id selects
      // this class.
      return (ActivityConfirmOrderBinding)bind(component, view, R.layout.activity_confirm_order);
    }
}
