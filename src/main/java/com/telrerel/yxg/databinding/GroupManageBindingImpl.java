/*
 * Binds the group management layout. It resolves five child views by id under a RelativeLayout
 * root, passes them up to the abstract binding in the field order, and tracks pending binds with
 * one dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it,
 * and no variable or observed field is ever applied to the views.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;

public class GroupManageBindingImpl extends GroupManageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots: help frame 1, new-group row 2, top bar 3, drag hint 4, list 5; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.help_frame, 1);
        sViewsWithIds.put(R.id.new_group_linear, 2);
        sViewsWithIds.put(R.id.top_relative, 3);
        sViewsWithIds.put(R.id.drag_tv, 4);
        sViewsWithIds.put(R.id.group_manage_recycler, 5);
    }
    /**
     * Starts at -1, so a bind is pending from construction onward.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public GroupManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 is five id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GroupManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order, not the slot order: the drag hint comes from slot 4
        // and the list from slot 5, then slots 1 to 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's lookup tag, then stores this binding on the root view and schedules
        // the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag under the lock; the rebind request happens outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the initial -1, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never forces a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Reports any id as accepted without storing a value.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A bind only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
