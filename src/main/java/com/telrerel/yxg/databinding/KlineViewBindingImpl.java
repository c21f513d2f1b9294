/*
 * Binds the K-line chart layout onto KChartBindingBase. It takes the chart view and the
 * no-permission view by id and two containers from slots that have no id entry. It passes three of
 * these views to the base and keeps the LinearLayout root and a RelativeLayout container itself. A
 * single dirty flag records whether a bind is pending, and binding only clears that flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;

public class KlineViewBindingImpl extends KChartBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the no-permission view (slot 3) and the chart (slot 4) are found by id; slots 0 to 2
     * are filled without an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.null_permission_layout, 3);
        sViewsWithIds.put(R.id.kline_view, 4);
    }
    /**
     * Begins at -1, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout2;
    private final RelativeLayout relativeContainer;

    public KlineViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KlineViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the chart from slot 4, the no-permission view from slot 3 and the
        // RelativeLayout from slot 2.
        super(bindingComponent, root, 0
            , (KChartCanvasView) bindings[4]
            , (View) bindings[3]
            , (RelativeLayout) bindings[2]
            );
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.relativeContainer = (RelativeLayout) bindings[1];
        // Clears the lookup tags on each view held here that has no id entry: the root, the
        // container, and the inherited rootLayout.
        this.relativeContainer.setTag(null);
        // rootLayout is a field of KChartBindingBase that the super call above sets, so it must
        // not be read before that call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag write is locked, and requestRebind is called after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, the initial -1 included, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no observed field can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Reports any id as accepted but keeps nothing.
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
