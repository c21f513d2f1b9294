/*
 * Binds a title bar layout onto TitleBarBinding2. It finds the title, back area, back text, tips
 * icon, search icon and right text by id and passes them to the base together with the
 * LinearLayout root. The root is held by the base rather than by a field here, and one dirty flag
 * records whether a bind is pending.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class TitleBarBindingImpl extends TitleBarBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots: title 1, back area 2, back text 3, tips icon 4, search icon 5, right text 6; slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_id, 1);
        sViewsWithIds.put(R.id.back_icon_layout_id, 2);
        sViewsWithIds.put(R.id.back_text_id, 3);
        sViewsWithIds.put(R.id.tips_id, 4);
        sViewsWithIds.put(R.id.search_id, 5);
        sViewsWithIds.put(R.id.right_text_id, 6);
    }
    /**
     * Starts at -1, so a bind is pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7: six id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is back area (2), back text (3), right text (6), search icon (5), tips
        // icon (4), title (1), then the root (0); a mismatch with the base's parameter types fails
        // on the cast.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // titleBarLayout comes from the base, which the super call fills with the slot 0 root; its
        // lookup tag is cleared here before setRootTag attaches this binding.
        this.titleBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is written under the lock and the rebind is requested outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the initial -1, means a bind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Reports every id as accepted and stores nothing.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind step only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
