/*
 * Binds a refreshable list layout: the title bar, SmartRefreshLayout and RecyclerView found by id
 * go to RefreshListBaseBinding, and the root LinearLayout is kept privately. The layout has no
 * variables, so binding passes only clear a dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class RiseRangeBinding extends RefreshListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Three ids take slots 1 to 3, so there are four slots in all counting the root.
        viewIdMap.put(R.id.title_bar, 1);
        viewIdMap.put(R.id.smart_refresh_layout, 2);
        viewIdMap.put(R.id.rise_range_recycler, 3);
    }
    // views
    private final android.widget.LinearLayout root;

    public RiseRangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private RiseRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2, 1 fill recyclerView, refreshLayout and titleBar in that order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // The parameter root, not the field, is passed; both name the same layout root, because
        // mapBindings puts the root in slot 0.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings; with no variables, that pass only resets
        // pendingFlags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
}
