/*
 * Connects the fragment_my_title_layout view tree to the superclass fields. The static table maps
 * seven view ids to slots 1 to 7 of the array that mapBindings fills, and slot 0 holds the root
 * LinearLayout. The private constructor hands slots 1 to 7 to the superclass in its own parameter
 * order. A single dirty bit, guarded by the instance lock, records whether a rebind is owed:
 * invalidateAll sets it and schedules one, and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.fragment_my_title_layout, built by DataBinderMapperImpl from the view
 * tagged layout/fragment_my_title_layout_0. It declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class TitleBarBinding3 extends FragmentMyTitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the id's slot in the bindings array; the private constructor passes the
        // slots in another order, for example slot 3 (iv_custom) first and slot 1
        // (iv_titleBar_left) fourth.
        sViewsWithIds.put(R.id.iv_titleBar_left, 1);
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.iv_custom, 3);
        sViewsWithIds.put(R.id.iv_msg, 4);
        sViewsWithIds.put(R.id.iv_scan, 5);
        sViewsWithIds.put(R.id.msg_badge, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public TitleBarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the array: the root at index 0 plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TitleBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (View) bindings[6]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is only needed during mapping, so it is cleared before setRootTag
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty bit at 0x1L, so a first rebind is scheduled right after
        // construction.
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
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the same lock that invalidateAll uses means an
            // invalidation made after this point stays set rather than being overwritten.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
