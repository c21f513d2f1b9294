/*
 * Binds the order-step screen: a root LinearLayout, a status-bar View, an included
 * common_head_layout exposed as titleBar, two rows of layouts, icons and status texts, and a step
 * icon with a tip text. titleBar is both a contained binding and local field 0, so invalidation,
 * pending checks, the lifecycle owner and each bindings pass forward to CommonHeadBinding. The
 * flags keep bit 0 for a change in the include and bit 1 for a full rebind.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding for R.layout.activity_order_step, built by DataBinderMapperImpl from the view tagged
 * layout/activity_order_step_0. Its includes are registered as contained bindings and rebound
 * with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivityOrderStepBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root, 1 the status bar view, 2 the common_head_layout include's
        // binding, and 3 to 14 the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits under the root (slot 0), and its binding object is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"common_head_layout"},
            new int[] {2},
            new int[] {R.layout.common_head_layout});
        // Each number here must match the index the constructor casts; for example, tv_step_tip at
        // 14 becomes tvStepTip and asq_layout at 3 becomes asqLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.asq_layout, 3);
        sViewsWithIds.put(R.id.contract_layout, 4);
        sViewsWithIds.put(R.id.iv_asq, 5);
        sViewsWithIds.put(R.id.iv_asq_more, 6);
        sViewsWithIds.put(R.id.iv_contract, 7);
        sViewsWithIds.put(R.id.iv_contract_more, 8);
        sViewsWithIds.put(R.id.iv_step, 9);
        sViewsWithIds.put(R.id.tv_asq, 10);
        sViewsWithIds.put(R.id.tv_asq_status, 11);
        sViewsWithIds.put(R.id.tv_contract, 12);
        sViewsWithIds.put(R.id.tv_contract_status, 13);
        sViewsWithIds.put(R.id.tv_step_tip, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout asqLayout;
    @NonNull
    public final LinearLayout contractLayout;
    @NonNull
    public final ImageView ivAsq;
    @NonNull
    public final ImageView ivAsqMore;
    @NonNull
    public final ImageView ivContract;
    @NonNull
    public final ImageView ivContractMore;
    @NonNull
    public final ImageView ivStep;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final CommonHeadBinding titleBar;
    @NonNull
    public final TextView tvAsq;
    @NonNull
    public final TextView tvAsqStatus;
    @NonNull
    public final TextView tvContract;
    @NonNull
    public final TextView tvContractStatus;
    @NonNull
    public final TextView tvStepTip;

    public ActivityOrderStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOrderStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the titleBar include.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.asqLayout = (LinearLayout) bindings[3];
        this.contractLayout = (LinearLayout) bindings[4];
        this.ivAsq = (ImageView) bindings[5];
        this.ivAsqMore = (ImageView) bindings[6];
        this.ivContract = (ImageView) bindings[7];
        this.ivContractMore = (ImageView) bindings[8];
        this.ivStep = (ImageView) bindings[9];
        this.statusBarView = (View) bindings[1];
        // Slot 2 holds the include's binding object rather than a View, which is why it is cast to
        // CommonHeadBinding.
        this.titleBar = (CommonHeadBinding) bindings[2];
        this.tvAsq = (TextView) bindings[10];
        this.tvAsqStatus = (TextView) bindings[11];
        this.tvContract = (TextView) bindings[12];
        this.tvContractStatus = (TextView) bindings[13];
        this.tvStepTip = (TextView) bindings[14];
        // Links titleBar to this binding, so the header's rebinds run through this binding's
        // executeBindings.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind, and bit 0 is left for the include's field.
                mDirtyFlags = 0x2L;
        }
        // The header binding is invalidated too, so the next pass also refreshes the include.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty header alone is enough to report pending bindings.
        if (titleBar.hasPendingBindings()) {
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
        // Forwards the owner so that LiveData used inside the header follow this binding's
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // With localFieldId 0 this ORs in 0x1. Ids outside [0, 1) or a fieldId other than
                // BR._all return false and leave the flags alone.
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
            // Reads and clears under the lock so an invalidation raised after this point is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Passes the turn to the header binding, which applies its own pending work.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityOrderStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Fills in the default component and defers to the four-argument form.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_order_step, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityOrderStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // Inflates activity_order_step; with attachToRoot false, the parent only supplies layout
      // params.
      return ViewDataBinding.<ActivityOrderStepBinding>inflateInternal(inflater, R.layout.activity_order_step, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOrderStepBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as the variant below, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_order_step, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityOrderStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent, so the caller must attach the returned root view itself.
      return ViewDataBinding.<ActivityOrderStepBinding>inflateInternal(inflater, R.layout.activity_order_step, null, false, component);
    }

    public static ActivityOrderStepBinding bind(@NonNull View view) {
      // Uses the default component for a view already inflated from activity_order_step.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityOrderStepBinding bind(@NonNull View view, @Nullable Object component) {
      // Casts the binding that ViewDataBinding.bind returns for the view under the
      // activity_order_step layout id.
      return (ActivityOrderStepBinding)bind(component, view, R.layout.activity_order_step);
    }
}
