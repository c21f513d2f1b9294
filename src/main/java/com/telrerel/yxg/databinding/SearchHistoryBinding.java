/*
 * Binds a search history layout of a RelativeLayout, two LinearLayouts, a RecyclerView, two
 * TextViews and a title bar typed as a plain View. All seven views, root included, are passed to
 * SearchHistoryBindingBase. Because the root goes to the superclass, this class declares no root
 * field of its own.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class SearchHistoryBinding extends SearchHistoryBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // title_bar takes slot 1 but is cast only to View below.
        viewIdMap.put(R.id.title_bar, 1);
        viewIdMap.put(R.id.layout_history, 2);
        viewIdMap.put(R.id.history_title_layout_id, 3);
        viewIdMap.put(R.id.tv_history_clear, 4);
        viewIdMap.put(R.id.rv, 5);
        viewIdMap.put(R.id.tv_no_result, 6);
    }

    public SearchHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private SearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at slot 0 is passed second; slot 3 goes first.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // With no root field declared here, this.root is inherited from the superclass; the bare
        // root on the next line is the parameter.
        this.root.setTag(null);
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
            // Resets the flag without touching any view.
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id yields true; the value is not kept.
        return true;
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
}
