/*
 * Builds ActivityDanmuDetailsBinding from an inflated activity_danmu_details tree and ties the
 * included no_data_column binding to this one. The child is registered as a contained binding and
 * watched as local field 0. Each entry point also reaches the child: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings forward to it or check it. A
 * whole-object change reported by the child sets bit 0x1 here, and invalidateAll uses bit 0x2;
 * executeBindings clears both and then rebinds the child.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityDanmuDetailsBindingImpl extends ActivityDanmuDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes includes for the 5-slot array: the root at slot 0 holds one no_data_column
        // include, which lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"no_data_column"},
            new int[] {1},
            new int[] {R.layout.no_data_column});
        sViewsWithIds = new SparseIntArray();
        // The plain views take slots 2 to 4, after the include's slot 1, so mapBindings fills
        // indexes 0 to 4.
        sViewsWithIds.put(R.id.my_danmu_title_bar, 2);
        sViewsWithIds.put(R.id.danmu_refresh, 3);
        sViewsWithIds.put(R.id.danmu_recyclerview, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDanmuDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDanmuDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count for noData; the casts read bindings[4] as the
        // RecyclerView and bindings[1] as the included child binding.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (ZyTitleBar) bindings[2]
            , (NoDataColumnBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child so its pending state and rebinds are linked to this binding.
        setContainedBinding(this.noData);
        // Clears the layout tag on the root, then setRootTag records this binding on it for later
        // lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this binding itself, separate from bit 0x1, which is kept for
                // changes reported by noData.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both rebind on the next pass.
        noData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's flags are
        // clear.
        if (noData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and returns true for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout follows the same lifecycle.
        noData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is noData, the only observed field; any other id returns false.
                return onChangeNoData((NoDataColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoData(NoDataColumnBinding NoData, int fieldId) {
        switch (fieldId) {
            // Only a fieldId of BR._all sets bit 0x1 and returns true; any other fieldId returns
            // false without marking dirty.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs, so a change the child reports during its rebind
        // sets a fresh flag instead of being lost.
        executeBindingsOn(noData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
