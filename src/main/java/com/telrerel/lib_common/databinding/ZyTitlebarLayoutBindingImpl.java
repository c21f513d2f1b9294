/*
 * Locates the root and the nine title bar views in one walk of the inflated tree. It passes them
 * to the abstract binding in that class's parameter order. It then implements rebind hooks that
 * have no variables or expressions to apply. A dirty flag kept under this object's lock is the
 * shared state: the constructor sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it without changing any view.
 */
package com.telrerel.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

public class ZyTitlebarLayoutBindingImpl extends ZyTitlebarLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run in threes per position, in the order frame, text, image: left at 1 to 3,
        // middle at 4 to 6, right at 7 to 9. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fr_titleBar_left, 1);
        sViewsWithIds.put(R.id.tv_titleBar_left, 2);
        sViewsWithIds.put(R.id.iv_titleBar_left, 3);
        sViewsWithIds.put(R.id.fr_titleBar_middle, 4);
        sViewsWithIds.put(R.id.tv_titleBar_middle, 5);
        sViewsWithIds.put(R.id.iv_titleBar_middle, 6);
        sViewsWithIds.put(R.id.fr_titleBar_right, 7);
        sViewsWithIds.put(R.id.tv_titleBar_right, 8);
        sViewsWithIds.put(R.id.iv_titleBar_right, 9);
    }

    public ZyTitlebarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root in slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ZyTitlebarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order: frames, then images, then the root,
        // then texts. So bindings[9], the right image, becomes ivTitleBarRight, and bindings[2]
        // becomes tvTitleBarLeft.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's tag after mapping; setRootTag then registers this binding on the root
        // view.
        this.rlparent.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is reported as set; no value is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
