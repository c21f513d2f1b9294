/*
 * Concrete binding for the day-watch video item. The constructor maps the inflated view tree into
 * a nine-slot array, hands the slots to the abstract parent's fields, and registers the included
 * no-permission tip binding as a child. A long bit mask records what needs rebinding:
 * invalidateAll sets it and schedules a rebind, onFieldChange sets it when the child reports a
 * change, and executeBindings clears it and then runs the child's pending bindings. The layout
 * declares no variables, so setVariable ignores its input, and all work on rebind is delegated to
 * the child binding.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDayWatchVideoLayoutBindingImpl extends ItemDayWatchVideoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: slot 1, the inner LinearLayout, includes no_permission_tip_layout,
        // and that layout's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"no_permission_tip_layout"},
            new int[] {2},
            new int[] {com.telrerel.yxg.R.layout.no_permission_tip_layout});
        // Views that have ids but no expressions get fixed slots 3 to 8; slot 0 (the root) and
        // slot 1 are found by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.day_watch_title, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.summary_tv, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.time_tv, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.source_tv, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.classes_video_rl, 7);
        sViewsWithIds.put(com.telrerel.yxg.R.id.day_watch_thumb_img, 8);
    }
    /**
     * Holds the include's parent view, kept so its mapping tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemDayWatchVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array that the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDayWatchVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0, which onFieldChange uses for the included binding.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.telrerel.yxg.view.widget.image.RadiuImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.telrerel.yxg.databinding.NoPermissionTipLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used during mapping from the views that carried them.
        this.dayWatchRootLinear.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as a child so that executeBindingsOn below can run it.
        setContainedBinding(this.noPermissionTipLinear);
        // Stores this binding on the root, so a later bind on the same view finds it.
        setRootTag(root);
        // Starts dirty, so the first rebind performs a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh; the child is invalidated too because it keeps its
                // own flags.
                mDirtyFlags = 0x2L;
        }
        noPermissionTipLinear.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if either this object or the included binding has unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noPermissionTipLinear.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so any id returns true and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same owner.
        noPermissionTipLinear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included tip binding, matching the count of 1 passed to the
            // parent.
            case 0 :
                return onChangeNoPermissionTipLinear((com.telrerel.yxg.databinding.NoPermissionTipLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoPermissionTipLinear(com.telrerel.yxg.databinding.NoPermissionTipLayoutBinding NoPermissionTipLinear, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            // Sets bit 0; returning true tells the base to schedule a rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work, so a change that arrives during binding marks
            // them dirty again.
            mDirtyFlags = 0;
        }
        // Only the child has bindings to run; this layout has no expressions of its own.
        executeBindingsOn(noPermissionTipLinear);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noPermissionTipLinear
        flag 1 (0x2L): null
    flag mapping end*/
}
