/*
 * Wires a LinearLayout root, a title bar, a refresh layout and a RecyclerView into the fields of
 * BaseRefreshBinding, and keeps the root privately. mapBindings fills a four-slot array for the
 * private constructor. The rest only tracks a dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.prod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 交易
 */
public class TradeRecyclerBinding extends BaseRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three ids fill slots 1 to 3, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.smart_refresh_layout, 2);
        sViewsWithIds.put(R.id.trade_recycler, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public TradeRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TradeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is refresh layout, title bar, RecyclerView, which means slots 2, 1 and 3.
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[2]
            , (ZyTitleBar) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // BaseRefreshBinding has no root field, so the root from slot 0 is kept here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
