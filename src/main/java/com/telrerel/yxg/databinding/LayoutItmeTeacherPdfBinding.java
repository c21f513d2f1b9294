/*
 * Connects one inflated list-item layout to its views and its single included child binding, and
 * keeps the two in step during rebinds. The static block fixes which slot of the mapped bindings
 * array each view id and the include fill. The private constructor hands those slots to the base
 * class and then wires in the include. One long bitmask, guarded by synchronizing on the instance,
 * tracks pending work: onFieldChange and invalidateAll set bits, hasPendingBindings reads them,
 * and executeBindings clears them before rebinding the include.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.layout_itme_teacher_pdf, built by DataBinderMapperImpl from the view
 * tagged layout/layout_itme_teacher_pdf_0. Its includes are registered as contained bindings and
 * rebound with it. It declares no variables, so a rebind only clears the dirty flag.
 */
public class LayoutItmeTeacherPdfBinding extends ItemTeacherPdfBinding {

    /**
     * The one include hangs off the root, slot 0. Its item_refer_layout binding fills slot 7 of an
     * 11-slot array, which is why no view id below maps to 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"item_refer_layout"},
            new int[] {7},
            new int[] {R.layout.item_refer_layout});
        // Each view id maps to its fixed slot in the bindings array, with slot 7 skipped because
        // the include binding occupies it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.access_deny_view, 1);
        sViewsWithIds.put(R.id.category_text, 2);
        sViewsWithIds.put(R.id.file_name_text, 3);
        sViewsWithIds.put(R.id.file_size_text, 4);
        sViewsWithIds.put(R.id.item_layout, 5);
        sViewsWithIds.put(R.id.locked_view, 6);
        sViewsWithIds.put(R.id.summary_text, 8);
        sViewsWithIds.put(R.id.time_text, 9);
        sViewsWithIds.put(R.id.title_text, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutItmeTeacherPdfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 11 filled slots that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutItmeTeacherPdfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields, matching the one include. Slot order must
        // agree with sViewsWithIds and the include index above, or a cast fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (View) bindings[6]
            , (ItemReferLayoutBinding) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag below then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        // referView is inherited and set by the base constructor. It must be registered before
        // invalidateAll, which dereferences it.
        setContainedBinding(this.referView);
        setRootTag(root);
        // Replaces the field's all-ones start value with the single invalidate bit and schedules
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for a full invalidate, and bit 0 is left for the include
                // watched in onFieldChange, so the two causes never share a bit.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full refresh reaches its views.
        referView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any pending work in the include counts as pending here, even when this binding's own
        // bits are clear.
        if (referView.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its observers follow this binding's lifecycle.
        referView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is watched as one local field; a change in it asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // With one include, localFieldId can only be 0, giving 1L << 0 = 0x1. Any other
                // field id is reported as not handled.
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
            // Snapshot and reset under the lock, so a change flagged while bindings run sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings within this same pass.
        executeBindingsOn(referView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
