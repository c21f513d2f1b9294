/*
 * Binds the five-day minute layout. It finds the chart by id under a RelativeLayout root, hands
 * the chart to the abstract binding, and keeps one dirty flag. The flag is set by invalidateAll
 * and cleared by executeBindings, while hasPendingBindings reports its state. With no variables or
 * observed fields, a bind never changes a view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public class FiveDayMinuteBindingImpl extends FiveDayMinuteBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the chart slot 1; the root view fills slot 0, which has no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.five_day_minute, 1);
    }
    /**
     * Initial -1 means pending until the first bind runs.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FiveDayMinuteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the chart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FiveDayMinuteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MinuteView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag links this binding to the root;
        // invalidateAll comes last so the first bind is requested once setup is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Locks so the flag write and a concurrent bind do not interleave.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending for any non-zero value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: there is no observed field whose change could require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Accepts any id and stores nothing.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
