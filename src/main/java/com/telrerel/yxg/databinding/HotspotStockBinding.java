/*
 * Creates the concrete binding for the hotspot stock selection screen. The public constructor has
 * mapBindings fill a 5-slot array: the root at slot 0 and four child views at the slots given in
 * sViewsWithIds. The private constructor passes those views to the base class in its parameter
 * order, then clears the root tag, registers the binding and marks it dirty. invalidateAll,
 * hasPendingBindings and executeBindings all share mDirtyFlags under the object lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_hotspot_stock_selection, built by DataBinderMapperImpl from the
 * view tagged layout/activity_hotspot_stock_selection_0. It declares no variables, so a rebind
 * only clears the dirty flag.
 */
public class HotspotStockBinding extends HotspotStockBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slots go from 1 to 4 because 0 is the root; the 5 passed to mapBindings is the
        // highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.view_mask, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public HotspotStockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If a slot is added to sViewsWithIds, this size and the casts in the private constructor
        // must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotspotStockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects magicIndicator, titleBar, viewMask, viewPager, but the
        // slots were assigned in layout order. So the arguments come from slots 2, 1, 3, 4.
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[2]
            , (ZyTitleBar) bindings[1]
            , (View) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag the root carried; setRootTag then makes this binding findable
        // from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so all five views are in place before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding; writing it replaces the earlier all-ones value
                // with 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock means hasPendingBindings returns false
            // afterwards, until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
