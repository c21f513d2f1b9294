/*
 * Binds the order-pay screen: the root LinearLayout, a status-bar View, a ZyTitleBar and an
 * included package_content_layout exposed as orderInfoLayout. The include is both a contained
 * binding and local field 0, so invalidation, pending checks, the lifecycle owner and each
 * bindings pass all forward from here to PackageContentLayoutBinding. In the dirty flags, bit 0
 * records a change reported by the include and bit 1 a full rebind. executeBindings clears both
 * flags and then runs the include's bindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_order_pay, built by DataBinderMapperImpl from the view tagged
 * layout/activity_order_pay_0. Its includes are registered as contained bindings and rebound with
 * it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivityOrderPayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Registers one include under the root (slot 0): package_content_layout, whose binding
        // object goes into slot 3 of the four-slot array.
        sIncludes.setIncludes(0, 
            new String[] {"package_content_layout"},
            new int[] {3},
            new int[] {R.layout.package_content_layout});
        // Slots 1 and 2 go to the status bar view and the title bar; with the root and the
        // include, that makes the four slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PackageContentLayoutBinding orderInfoLayout;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final ZyTitleBar titleBar;

    public ActivityOrderPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOrderPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the include, which is the only id
        // onFieldChange accepts.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 holds the include's binding object rather than a View, hence the cast to
        // PackageContentLayoutBinding.
        this.orderInfoLayout = (PackageContentLayoutBinding) bindings[3];
        this.statusBarView = (View) bindings[1];
        this.titleBar = (ZyTitleBar) bindings[2];
        // setContainedBinding links the include to this binding, so the include's rebinds happen
        // inside this binding's executeBindings.
        setContainedBinding(this.orderInfoLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind; bit 0 stays free for the include's field, which
                // onFieldChange sets as 1L << 0.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so the executeBindingsOn call in the next pass has
        // work to do.
        orderInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, pending work in the include still makes
        // the answer true.
        if (orderInfoLayout.hasPendingBindings()) {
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
        // Forwards the owner so that LiveData read by the include's expressions follow the same
        // lifecycle as this binding.
        orderInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // For the include, localFieldId 0 gives mDirtyFlags |= 0x1. Any other id, or a
                // fieldId other than BR._all, is refused and leaves the flags unchanged.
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
            // The swap happens under the lock so an invalidation raised after it is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Hands the pass to the include, which applies its own pending bindings.
        executeBindingsOn(orderInfoLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
      // Supplies the default DataBindingComponent and defers to the four-argument form.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_order_pay, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates activity_order_pay into root and returns the binding built for
      // it. With attachToRoot false, root only provides the layout params.
      return ViewDataBinding.<ActivityOrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as the variant below, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_order_pay, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and no attachment, so the caller must add the returned root view
      // to a hierarchy.
      return ViewDataBinding.<ActivityOrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, null, false, component);
    }

    public static ActivityOrderPayBinding bind(@NonNull View view) {
      // Uses the default component for a view that was already inflated from activity_order_pay.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityOrderPayBinding bind(@NonNull View view, @Nullable Object component) {
      // Casts the binding that ViewDataBinding.bind builds or finds for the view under the
      // activity_order_pay layout id.
      return (ActivityOrderPayBinding)bind(component, view, R.layout.activity_order_pay);
    }
}
