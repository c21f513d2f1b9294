/*
 * Binds the message list layout. The ID table assigns five views to slots 1 to 5, mapBindings
 * fills a six-slot array, and the private constructor casts and passes them to the superclass. It
 * keeps the LinearLayout root in its own field. The binding has no variables or observed fields;
 * the dirty flag only tracks whether a rebind pass is still due.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.prod.R;

public class MessageListBinding extends com.telrerel.yxg.databinding.MessageListBindingBase {
    
    /**
     * Null: the layout has no included binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    private static final android.util.SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.search_linear, 2);
        sViewsWithIds.put(R.id.smart_refresh_layout, 3);
        sViewsWithIds.put(R.id.rl_message_root, 4);
        sViewsWithIds.put(R.id.message_recycler, 5);
    }
    private final android.widget.LinearLayout rootLayout;

    public MessageListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are the root plus five IDs; for example R.id.search_linear is slot 2, cast to
        // LinearLayout and stored in the superclass as searchLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, and each cast must match the layout's
        // view type.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags one pending rebind under the lock also used by hasPendingBindings and
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because localFieldCount is 0, so nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
