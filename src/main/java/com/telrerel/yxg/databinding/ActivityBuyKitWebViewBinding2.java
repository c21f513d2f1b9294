/*
 * Makes the buy-kit web page binding concrete. mapBindings fills a six-slot array: slot 0 for the
 * root, slots 1 to 3 for three included layouts, and slots 4 and 5 for two id views. The
 * constructor hands these to ActivityBuyKitWebViewBinding and registers the includes as contained
 * bindings. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to all three children, always in the same order: title bar, buy bar, phone bar.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_buy_kit_web_view, built by DataBinderMapperImpl from the view
 * tagged layout/activity_buy_kit_web_view_0. Its includes are registered as contained bindings
 * and rebound with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class ActivityBuyKitWebViewBinding2 extends ActivityBuyKitWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 6 matches the bindings array size, so include entries can be indexed by slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The includes sit directly under the root, view slot 0, and land in slots 1, 2 and 3 with
        // these layouts. The names and layouts are matched by position.
        sIncludes.setIncludes(0, 
            new String[] {"common_head_layout", "kfyy_button_layout", "buy_tel_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.common_head_layout,
                R.layout.kfyy_button_layout,
                R.layout.buy_tel_layout});
        // Id views take the slots after the includes, so their numbering starts at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.web_container, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBuyKitWebViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the root, the three includes and the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBuyKitWebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one for each include. The arguments follow the
        // superclass order, so titleBar, which is slot 1, is passed fourth.
        super(bindingComponent, root, 3
            , (KfyyButtonLayoutBinding) bindings[2]
            , (PhoneBinding) bindings[3]
            , (ProgressBar) bindings[4]
            , (CommonHeadBinding) bindings[1]
            , (FrameLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each include as contained by this binding, so rebinds of the children are
        // driven from here.
        setContainedBinding(this.titleBar);
        setContainedBinding(this.buyBar);
        setContainedBinding(this.phoneBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, just above the bits 0 to 2 that onFieldChange sets for the
                // includes, so a full invalidation can be told apart from an include change.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, because this class's executeBindings only runs their
        // pending work and does not reset them itself.
        titleBar.invalidateAll();
        buyBar.invalidateAll();
        phoneBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work also makes this binding report pending, even when its own
        // flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (buyBar.hasPendingBindings()) {
            return true;
        }
        if (phoneBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so its observers follow the same lifecycle as the
        // page.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        buyBar.setLifecycleOwner(lifecycleOwner);
        phoneBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
            synchronized(this) {
                // Sets the bit for the field that changed; for example, localFieldId 1 ORs in 0x2,
                // leaving other pending bits intact.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock, so a change that arrives during this pass
            // starts a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in this order; a child with nothing pending does no
        // work.
        executeBindingsOn(titleBar);
        executeBindingsOn(buyBar);
        executeBindingsOn(phoneBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
