/*
 * Binds a layout that includes a nested StockDetailsLayoutBinding and keeps the two in step. The
 * constructor maps thirteen slots, passes most of them to StockDetailBaseBinding2 by position,
 * keeps slot 1 as a LinearLayout, registers the nested binding as contained and schedules a first
 * pass. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also forward
 * to stockDetailsLayout, so the include is refreshed, queried and scoped with its parent. A change
 * reported by the include sets bit 0x1 in dirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.prod.R;

public class StockDetailsActivityBinding extends StockDetailBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(13);
        // Slot 0 holds the include, and slot 4 receives the nested binding inflated from
        // R.layout.stock_details_layout. 13 is the slot count, the same one passed to mapBindings.
        INCLUDED_LAYOUTS.setIncludes(
                0, new String[]{"stock_details_layout"}, new int[]{4}, new int[]{R.layout.stock_details_layout});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tool_layout, 2);
        VIEW_ID_MAP.put(R.id.index_details_linear, 3);
        VIEW_ID_MAP.put(R.id.stock_coordinator, 5);
        VIEW_ID_MAP.put(R.id.app_bar_detail, 6);
        VIEW_ID_MAP.put(R.id.cutting_line_view, 7);
        VIEW_ID_MAP.put(R.id.bottom_indicator, 8);
        VIEW_ID_MAP.put(R.id.viewpager_top_view, 9);
        VIEW_ID_MAP.put(R.id.viewpager, 10);
        VIEW_ID_MAP.put(R.id.view_mask, 11);
        VIEW_ID_MAP.put(R.id.statusView, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearRoot;
    // dirty flag
    private long dirtyFlags = -1L;

    public StockDetailsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private StockDetailsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange treats as id 0 and routes
        // to onIncludedChanged.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[3]
                , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[12]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
                , (StockDetailsLayoutBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[11]
                , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[10]
                , (android.view.View) bindings[9]
        );
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        setContainedBinding(this.stockDetailsLayout);
        this.toolLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any 0x1 left by onIncludedChanged. Either bit
            // keeps hasPendingBindings true until executeBindings clears both.
            dirtyFlags = 0x2L;
        }
        stockDetailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the include also counts, so a caller waiting on this binding waits
        // for the include too.
        if (stockDetailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stockDetailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedChanged((StockDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }

    // a change in the included layout marks this binding dirty
    private boolean onIncludedChanged(StockDetailsLayoutBinding stockDetailsLayout, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    // OR keeps any 0x2 set by invalidateAll, and returning true reports that the
                    // nested change affects this binding.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared before the nested pass, so a change raised during that pass marks this
        // binding dirty again instead of being wiped.
        executeBindingsOn(stockDetailsLayout);
    }
}
