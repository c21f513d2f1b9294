/*
 * Concrete binding for title_bar. The public constructor asks mapBindings to collect the tree's
 * views into ten slots. The private constructor casts each slot into the matching base-class
 * field, clears the layout tag from the root, ties the binding to the root and marks everything
 * dirty. With no variables or observed fields, a rebind has nothing to set and just clears
 * mDirtyFlags.
 */
package com.telrerel.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

/**
 * Binding for R.layout.title_bar, built by DataBinderMapperImpl from the view tagged
 * layout/title_bar_0. It declares no variables, so a rebind only clears the dirty flag.
 */
public class TitleBarBindingImpl extends TitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the listed ids fill slots 1 to 9, which the private constructor
        // reads back; left_root, for example, lands in slot 1 and becomes leftRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_root, 1);
        sViewsWithIds.put(R.id.middle_text, 2);
        sViewsWithIds.put(R.id.right_root, 3);
        sViewsWithIds.put(R.id.left_image, 4);
        sViewsWithIds.put(R.id.left_image2, 5);
        sViewsWithIds.put(R.id.left_text, 6);
        sViewsWithIds.put(R.id.right_image, 7);
        sViewsWithIds.put(R.id.right_text, 8);
        sViewsWithIds.put(R.id.right_two_image, 9);
    }

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[0]
            );
        // The tag layout/title_bar_0 only served the mapper in choosing this class. After it is
        // cleared, setRootTag stores the binding on the root so DataBindingUtil.getBinding(root)
        // can find it.
        this.titleBarRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it keeps hasPendingBindings true until
                // executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
