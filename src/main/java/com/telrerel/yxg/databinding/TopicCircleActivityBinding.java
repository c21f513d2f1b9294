/*
 * Binds a one-view layout whose root FrameLayout is the only slot. It carries a single variable, a
 * TopicCircleActivity, which setVariable accepts under id 4 and stores in the inherited mActivity
 * field. executeBindings only clears the dirty flag, so binding updates no views. onFieldChange
 * returns false because there are no observed fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopicCircleActivityBinding extends TopicCircleBaseBinding {

    @Nullable
    @SuppressWarnings("unused")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id table, mapBindings finds only the tagged root, so the slot
        // array has length 1.
        sViewsWithIds = null;
    }

    public TopicCircleActivityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TopicCircleActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the root in slot 0 is the only view handed to
        // TopicCircleBaseBinding.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and replaces the all-ones initial value set by
                // the field initializer.
                mDirtyFlags = 0x2L;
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
        if (4 == variableId) {
            setTopicCircleActivity((com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopicCircleActivity(@Nullable com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity TopicCircleActivity) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mActivity = TopicCircleActivity;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
