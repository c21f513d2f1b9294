/*
 * Binds a layout of a title bar, a SmartRefreshLayout and a RecyclerView inside a root
 * LinearLayout, passing the three views to RefreshRecyclerBaseBinding2 and keeping the root
 * privately. Apart from the view lookup, binding only tracks a dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class ReadRecordBinding extends RefreshRecyclerBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.title_bar, 1);
        viewIdMap.put(R.id.read_recycler_refresh, 2);
        // read_recycler at slot 3 is the highest slot, hence the size 4 below.
        viewIdMap.put(R.id.read_recycler, 3);
    }
    // views
    private final android.widget.LinearLayout root;

    public ReadRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ReadRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is list, refresh layout, title bar: slots 3, 2, 1, the reverse of the map.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // The bare root is the View parameter; setRootTag links this binding to that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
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
            // Clearing under the lock lets hasPendingBindings on another thread see false once the
            // pass finishes.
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
