/*
 * Builds the teacher_home_head_layout binding from an inflated tree. A static id table tells
 * mapBindings which slot each of the five named views goes into. The constructor casts those slots
 * and passes them to the parent's fields, keeps the root LinearLayout from slot 0 and marks the
 * binding dirty. The binding has no variables and no observed fields, so a rebind only clears the
 * single dirty bit under the instance lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binding for R.layout.teacher_home_head_layout, built by DataBinderMapperImpl from the view
 * tagged layout/teacher_home_head_layout_0. It declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class TeacherHomeHeadLayoutBinding2 extends TeacherHomeHeadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names its slot in the bindings array. R.id.iv_avatar goes to index 1,
        // R.id.tv_name to 2, and so on up to R.id.private_chat_layout at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_cert_no, 3);
        sViewsWithIds.put(R.id.spnner_text, 4);
        sViewsWithIds.put(R.id.private_chat_layout, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public TeacherHomeHeadLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: index 0 for the root and indices 1 to 5 for the ids above. A
        // smaller count would leave no room for index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TeacherHomeHeadLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at the slot set in sViewsWithIds. If the entries for
        // iv_avatar and tv_name were swapped, slot 1 would hold a TextView, and the ImageView cast
        // would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag so the view is not bound again as a new layout. setRootTag
        // then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this, hasPendingBindings returns true until the requested rebind runs
                // executeBindings.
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
        // No observable fields exist because the count given to super is 0, so a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share one lock, so an invalidateAll from another thread either
        // happens before the read or sets the bit again afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
