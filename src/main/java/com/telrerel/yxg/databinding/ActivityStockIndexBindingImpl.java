/*
 * Concrete binding for activity_stock_index, which also owns the binding of an included
 * stock_details_layout. mapBindings fills a 13-slot array. The root RelativeLayout goes at 0, a
 * LinearLayout with no entry in sViewsWithIds at 1, the included binding at 5, and the id-bearing
 * views at the slots listed in sViewsWithIds. Every rebind step is mirrored onto the included
 * binding: invalidateAll invalidates it, hasPendingBindings asks it, setLifecycleOwner passes the
 * owner on and executeBindings runs it. The included binding is also the single observed field, so
 * a whole-binding change on it sets the low dirty bit.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public class ActivityStockIndexBindingImpl extends ActivityStockIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the slot count. setIncludes(0, ...) records that the view at slot 0 contains the
        // include named stock_details_layout, whose binding goes in slot 5 and which inflates
        // R.layout.stock_details_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
            , new String[] {"stock_details_layout"}
            , new int[] {5}
            , new int[] {R.layout.stock_details_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 5 are not listed here, yet the constructor still reads them, as the root,
        // mboundView1 and the included binding.
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(R.id.tool_layout, 3);
        sViewsWithIds.put(R.id.index_details_linear, 4);
        sViewsWithIds.put(R.id.stock_coordinator, 6);
        sViewsWithIds.put(R.id.app_bar_detail, 7);
        sViewsWithIds.put(R.id.cutting_line_view, 8);
        sViewsWithIds.put(R.id.bottom_indicator, 9);
        sViewsWithIds.put(R.id.viewpager_top_view, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
        sViewsWithIds.put(R.id.view_mask, 12);
    }
    /**
     * All bits start set; invalidateAll narrows the flags to 0x2, and a change on the included
     * binding adds 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept only so its tag can be cleared; no public field refers to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityStockIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStockIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot that the included binding uses at local field id 0. For
        // example, bindings[0] is the root and becomes stockIndexRootRelative, while bindings[5]
        // holds a StockDetailsLayoutBinding rather than a view.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.telrerel.yxg.databinding.StockDetailsLayoutBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[11]
            , (android.view.View) bindings[10]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.stockDetailsLinear);
        this.stockIndexRootRelative.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so one call refreshes both.
        stockDetailsLinear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (stockDetailsLinear.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes data under the same lifecycle.
        stockDetailsLinear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id is not observed and falls
                // through to return false.
                return onChangeStockDetails((com.telrerel.yxg.databinding.StockDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStockDetails(com.telrerel.yxg.databinding.StockDetailsLayoutBinding stockDetails, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1; executeBindings later clears every bit at once.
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
        // Runs the included binding's pending work after clearing this binding's flags, so one
        // execution pass covers both.
        executeBindingsOn(stockDetailsLinear);
    }
}
