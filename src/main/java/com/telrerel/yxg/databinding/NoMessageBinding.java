/*
 * Wires a layout of a title bar, a refresh layout, a RecyclerView, a LinearLayout, an ImageView, a
 * TextView and a StatusView into the fields of BaseNoMessageBinding. The public constructor has
 * mapBindings fill an eight-slot array, and the private constructor casts each slot into the
 * superclass constructor. After that only a dirty flag changes: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoMessageBinding extends BaseNoMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * seven ids fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.smart_refresh_layout, 2);
        sViewsWithIds.put(R.id.content_recycler, 3);
        sViewsWithIds.put(R.id.ll_no_message_root, 4);
        sViewsWithIds.put(R.id.iv_no_message, 5);
        sViewsWithIds.put(R.id.tv_no_message_title, 6);
        sViewsWithIds.put(R.id.status_view, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    public NoMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is one root slot plus the seven mapped ids, so it has to grow whenever the map
        // grows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NoMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow BaseNoMessageBinding's parameter order, not slot order, so slot 3
        // comes first. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (SmartRefreshLayout) bindings[2]
            , (StatusView) bindings[7]
            , (ZyTitleBar) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
