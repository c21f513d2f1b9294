/*
 * Binds a search screen with a RelativeLayout root. It holds a toolbar with a search EditText and
 * cancel controls, a history area with a TagFlowLayout inside a ScrollView, and a results area
 * with a SmartRefreshLayout, RecyclerView, StatusView and an included list layout. The views go to
 * SearchBaseBinding, and the root is kept privately only to clear its tag. This binding owns the
 * included binding and passes each invalidation, pending check, lifecycle owner and pass on to it.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class SearchBinding2 extends com.telrerel.yxg.databinding.SearchBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seventeen slots. The include sits inside the view in slot 1, and
        // no_data_column_list fills slot 2. Slots 3 to 16 come from the ids below, and slot 0 is
        // the tagged root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
                1,
                new String[] {"no_data_column_list"},
                new int[] {2},
                new int[] {com.telrerel.yxg.prod.R.layout.no_data_column_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.cl_toolbar, 3);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_edittext, 4);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.search_video, 5);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.et_search, 6);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.icon_cancle, 7);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.iv_cancle, 8);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_history_content, 9);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.tv_history_hint, 10);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.scroll_view, 11);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.fl_search_records, 12);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_history_list, 13);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_refreshlayout, 14);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.rr_recyclerview, 15);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.ll_no_data, 16);
    }
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    private final NoDataColumnListBinding noDataListBinding;

    public SearchBinding2(DataBindingComponent bindingComponent,
                          View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 (cl_toolbar)
        // first, slot 6 (et_search) second and slot 10 (tv_history_hint) last. A cast that does
        // not match the layout's view type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3], (android.widget.EditText) bindings[6]
                , (com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout) bindings[12], (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[13]
                , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[16], (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.ScrollView) bindings[11], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[10]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDataListBinding = (com.telrerel.yxg.databinding.NoDataColumnListBinding) bindings[2];
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.noDataListBinding);
        this.searchResultLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the included binding too, so a full invalidation refreshes it along with the
        // parent.
        noDataListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, since the included binding guards its own state.
        if (noDataListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so both follow one lifecycle.
        noDataListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding's pending work runs inside this pass, after the parent's flag is
        // cleared.
        executeBindingsOn(noDataListBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
