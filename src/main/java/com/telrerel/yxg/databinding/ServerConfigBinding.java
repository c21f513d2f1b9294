/*
 * Binds a form with a LinearLayout root: a ZyTitleBar, a TextView, four EditTexts and two
 * TextViews, all found by id and handed to ServerConfigBaseBinding. No data is bound. After
 * construction the binding holds only a dirty flag that the first pass clears.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ServerConfigBinding extends ServerConfigBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids map to slots 1 to 8 and the root takes slot 0, which gives the nine slots
        // passed to mapBindings.
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.title_bar, 1);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.title_uc, 2);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.edit_ip, 3);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.edit_port, 4);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.edit_key, 5);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.edit_value, 6);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.btn_save, 7);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.btn_reset, 8);
    }
    private long mDirtyFlags = -1L;

    /**
     * Kept only so the constructor can clear its tag. Being private, it is not reachable by
     * callers.
     */
    private final LinearLayout rootLayout;

    public ServerConfigBinding(DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ServerConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. btn_reset (8) comes
        // first, then btn_save (7). Next come edit_ip (3), edit_key (5), edit_port (4) and
        // edit_value (6), and then title_bar (1) and title_uc (2).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7]
                , (android.widget.EditText) bindings[3], (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[4], (android.widget.EditText) bindings[6]
                , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1], (android.widget.TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
