/*
 * Binds the trade count layout. It finds the count text and the list by id under a LinearLayout
 * root and passes them to the abstract binding with the list first. It then keeps one dirty flag:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it. With no
 * variables or observed fields, binding never touches the views.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;

public class TransactionNumBindingImpl extends TransactionNumBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Count text goes to slot 1 and the list to slot 2; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.transaction_num_tv, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }
    /**
     * Initial -1 means a bind is pending before the first invalidation.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public TransactionNumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TransactionNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list comes from slot 2 yet is passed first, matching the abstract constructor's
        // order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup tag, then attaches this binding and schedules the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes the flag inside the lock; the rebind request is made outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any non-zero flag, including -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so this is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Reports every id as accepted and keeps nothing.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole bind is this reset.
            mDirtyFlags = 0;
        }
    }
}
