/*
 * Concrete binding for the optional-stock screen that treats its header include as one observed
 * local field. mapBindings fills a five-slot array. Slot 2 is created from hoom_index_head_layout
 * through sIncludes, and slots 1, 3 and 4 come from ids. Then setContainedBinding links the header
 * binding to this one. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass through to indexLayout, so the header is marked dirty, checked and rebound along with
 * this binding. mDirtyFlags uses bit 0x1 for a change reported by the include and bit 0x2 for a
 * full invalidation.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_optional_stock, built by DataBinderMapperImpl from the view
 * tagged layout/fragment_optional_stock_0. Its includes are registered as contained bindings and
 * rebound with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class HomeIndexBinding extends HomeIndexBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 5 matches the bindings array count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the view in slot 0, the root. Its binding goes to slot 2 and is
        // inflated from R.layout.hoom_index_head_layout.
        sIncludes.setIncludes(0, 
            new String[] {"hoom_index_head_layout"},
            new int[] {2},
            new int[] {R.layout.hoom_index_head_layout});
        // Slot 2 is left out here because the include fills it. The id slots are 1, 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_frame, 1);
        sViewsWithIds.put(R.id.optional_stock_indicator, 3);
        sViewsWithIds.put(R.id.optional_view_pager, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public HomeIndexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeIndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the header include, tracked as local field 0. onFieldChange accepts
        // only that id.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (HoomIndexHeadLayoutBinding) bindings[2]
            , (MagicIndicator) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers indexLayout as a contained binding, so a change in it is reported through
        // onFieldChange on this object.
        setContainedBinding(this.indexLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits one bit above the include's field bit. A full invalidation can then be
                // told apart from an include change, which is 0x1.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind of this screen also redraws the included
        // rows.
        indexLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts even when this binding's own flags are zero.
        if (indexLayout.hasPendingBindings()) {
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
        // Passes the same owner to the header, so both bindings observe with one lifecycle.
        indexLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // Worked example: localFieldId 0 sets 1L << 0, which is 0x1. If invalidateAll
                // already left 0x2, the flags become 0x3 until executeBindings clears them.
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
            mDirtyFlags = 0;
        }
        // After its own flags are cleared, the header's bindings run in the same pass instead of
        // waiting for a separate frame.
        executeBindingsOn(indexLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
