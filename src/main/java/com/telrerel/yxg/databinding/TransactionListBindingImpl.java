/*
 * Binds the trade list layout. It looks up the container, count text and recycler by id under a
 * RelativeLayout root and passes them to the abstract binding in field order. It tracks pending
 * binds with one dirty flag that invalidateAll sets and executeBindings clears. The binding has no
 * variables or observed fields, so views never change during a bind.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.market.AppBarBanRecyclerView;

public class TransactionListBindingImpl extends TransactionListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots: container 1, count text 2, recycler 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.transaction_num_tv, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }
    /**
     * -1 keeps the binding pending until the first bind.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TransactionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TransactionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler comes from slot 3 but is the first argument, matching the field order of
        // the abstract binding.
        super(bindingComponent, root, 0
            , (AppBarBanRecyclerView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's lookup tag, then links this binding to the root and schedules the
        // first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes the flag under the lock; the rebind request follows outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever the flag is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Accepts any id without storing a value.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
