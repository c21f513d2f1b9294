/*
 * Binds the emoji pager layout. It finds the root LinearLayout, the pager and the indicator in the
 * inflated tree, passes the two child views up to the abstract binding, and then tracks a single
 * dirty flag. The flag is set on invalidation and cleared when bindings run. The binding has no
 * variables or observed fields, so a rebind does nothing except reset that flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.emoji.EmojiIndicatorView;

public class EmojiPagerBindingImpl extends EmojiPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot mapBindings fills for it; slot 0 has no entry because the root
     * view is placed there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_emoji_viewpager, 1);
        sViewsWithIds.put(R.id.fragment_emoji_indicator, 2);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public EmojiPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 3 is the highest slot used here (2) plus one; a smaller size would leave
        // no room for the indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmojiPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmojiIndicatorView) bindings[2]
            , (ViewPager) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once it has been found; setRootTag then attaches this binding to
        // the root view, and invalidateAll schedules the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Holds the lock while writing so a bind on another thread never sees a half-done
            // update; requestRebind runs outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a bind is due, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Reports every variable id as accepted but stores nothing, since this binding holds
            // no variables.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
