/*
 * Binds a layout whose RelativeLayout root holds a single minute chart. It looks the chart up by
 * id, passes it up to the abstract binding and tracks pending binds with one flag. invalidateAll
 * sets the flag and asks for a rebind, and executeBindings clears it. Nothing else is bound,
 * because the binding has no variables or observed fields.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public class FiveDayMinuteAltBindingImpl extends FiveDayMinuteAltBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The only id entry places the chart in slot 1; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.five_day_minute, 1);
    }
    /**
     * -1 marks the binding as pending from construction onward.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FiveDayMinuteAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 2 covers the root slot and the chart slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FiveDayMinuteAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MinuteView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's lookup tag, attaches this binding to the root, and then schedules the
        // first bind in that order.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is written under the lock and the rebind is requested after the lock is
            // released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any non-zero flag, so also true for the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Every id is reported as set even though nothing is stored.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a bind does.
            mDirtyFlags = 0;
        }
    }
}
