/*
 * Binds the discover layout. It resolves four child views by id plus the RelativeLayout root,
 * passes the children to the abstract binding, and keeps one dirty flag. invalidateAll sets the
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is set. No variable or observed field feeds the views, so binding changes nothing on screen.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

public class FindBindingImpl extends FindBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers must match the casts below: title 1, banner 2, list 3, status view 4; slot
     * 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.find_title, 1);
        sViewsWithIds.put(R.id.convenient_banner, 2);
        sViewsWithIds.put(R.id.rc_find, 3);
        sViewsWithIds.put(R.id.status_view, 4);
    }
    /**
     * Begins as -1 (all bits set), so a pending bind is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sized 5: the four id slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order, so banner takes slot 2 and the title bar
        // takes slot 1; swapping them would fail on the cast.
        super(bindingComponent, root, 0
            , (ConvenientBanner) bindings[2]
            , (ZyTitleBar) bindings[1]
            , (RecyclerView) bindings[3]
            , (StatusView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the lookup tag from the root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any invalidation collapses to the single flag value 1.
            mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field exists that could make a rebind necessary.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Accepts any id without storing it; the binding has no variables.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step here.
            mDirtyFlags = 0;
        }
    }
}
