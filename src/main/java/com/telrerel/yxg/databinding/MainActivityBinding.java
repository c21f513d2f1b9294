/*
 * Binds the main activity's layout. mapBindings fills a six-slot array using the ID table, and the
 * constructor casts the slots and passes them to the superclass, including the root in slot 0.
 * Unlike the other bindings, it keeps no root field of its own and clears the tag through the
 * inherited rootLayout. The dirty flag is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, which binds no values.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.prod.R;

public class MainActivityBinding extends com.telrerel.yxg.databinding.MainActivityBindingBase {
    
    /**
     * Null because no binding layouts are included.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Slot 0 is the root, so the five IDs take slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.status_view, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.tv_message_count, 5);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 6 = root plus five IDs; for example R.id.nav_view is slot 2 and is cast to AppBottomBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from bindings[0] goes to the superclass, which stores it as rootLayout. The
        // next line therefore relies on the super call having assigned it.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (com.telrerel.lib_common.ui.navigator.AppBottomBar) bindings[2]
            , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one rebind pending under the lock that hasPendingBindings and
                // executeBindings also take.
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
        // False because no observable fields exist (localFieldCount 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag; there are no expressions, so no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
