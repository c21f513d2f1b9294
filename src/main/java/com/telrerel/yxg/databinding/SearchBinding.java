/*
 * Wires a ConstraintLayout root and fourteen id-mapped views into the fields of
 * ActivityTopicCircleSearchBinding; the views include an EditText, a refresh layout with a
 * RecyclerView, and a StatusView. The public constructor has mapBindings fill a fifteen-slot
 * array, which the private constructor casts into the superclass constructor. After that only a
 * dirty flag changes: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchBinding extends ActivityTopicCircleSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the bindings array is the root, so the ids take slots 1 through 14, and no two ids
     * may share a slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.iv_titleBar_back, 2);
        sViewsWithIds.put(R.id.search_start, 3);
        sViewsWithIds.put(R.id.tv_select, 4);
        sViewsWithIds.put(R.id.iv_select_staus, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.btn_search_del, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.smart_refresh_layout, 9);
        sViewsWithIds.put(R.id.content_recycler, 10);
        sViewsWithIds.put(R.id.ll_no_message_root, 11);
        sViewsWithIds.put(R.id.iv_no_message, 12);
        sViewsWithIds.put(R.id.tv_no_message_title, 13);
        sViewsWithIds.put(R.id.status_view, 14);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // The 15 is the root slot plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order: slot 7 first, then
        // 10, 6, 12 and so on. Four arguments are ImageViews and three are TextViews, so swapping
        // two of the same type still compiles.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[10]
            , (EditText) bindings[6]
            , (ImageView) bindings[12]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (SmartRefreshLayout) bindings[9]
            , (StatusView) bindings[14]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings relied on to find the root.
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
        // Nothing is stored, and any variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view is written here.
            mDirtyFlags = 0;
        }
    }
}
