/*
 * Connects the fragment_optional_stock layout, including its nested hoom_index_head_layout, to
 * typed fields and keeps the nested binding in step with this one. mapBindings fills five slots
 * from the include table and the id table built in the static block. The constructor passes those
 * slots to the superclass, registers the included binding as local field 0, and then invalidates
 * everything. Invalidation, the pending check, the lifecycle owner and rebinding each forward to
 * optionalIndex, so the parent layout and the included layout refresh together. A whole-object
 * change reported by the included binding sets dirty flag 0x1.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

public class FragmentOptionalStockBindingImpl extends FragmentOptionalStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the five binding slots. setIncludes on slot 0, the root, places
        // hoom_index_head_layout in slot 1, which the constructor then casts to
        // HoomIndexHeadLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"hoom_index_head_layout"},
            new int[] {1},
            new int[] {com.telrerel.yxg.R.layout.hoom_index_head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 come after the include slot, which is why the array length passed below is
        // 5.
        sViewsWithIds.put(R.id.helper_frame, 2);
        sViewsWithIds.put(R.id.optional_stock_indicator, 3);
        sViewsWithIds.put(R.id.optional_viewpager, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRelativeLayout;

    public FragmentOptionalStockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOptionalStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.telrerel.yxg.databinding.HoomIndexHeadLayoutBinding) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.boundRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.boundRelativeLayout.setTag(null);
        // Registers optionalIndex as local field 0, which is why the count of 1 is passed above.
        // This lets its change notifications reach onFieldChange.
        setContainedBinding(this.optionalIndex);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-layout refresh. It also replaces the all-ones starting
                // value set by the field initializer.
                mDirtyFlags = 0x2L;
        }
        optionalIndex.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if either this binding or the included one has dirty flags. For
        // example, flags of 0 here with work still pending in optionalIndex still return true.
        if (optionalIndex.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that both bindings observe with one
        // lifecycle.
        optionalIndex.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOptionalIndex((com.telrerel.yxg.databinding.HoomIndexHeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionalIndex(com.telrerel.yxg.databinding.HoomIndexHeadLayoutBinding OptionalIndex, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1. A change to any single property
        // returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's flags have been cleared.
        executeBindingsOn(optionalIndex);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): optionalIndex
        flag 1 (0x2L): null
    flag mapping end*/
}
