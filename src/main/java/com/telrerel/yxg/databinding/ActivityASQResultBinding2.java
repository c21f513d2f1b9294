/*
 * Concrete binding for the ASQ result layout. The static table maps seven view ids to slots 1 to
 * 7, and mapBindings fills an eight-slot array with the root in slot 0. The constructor hands
 * those slots to the parent's fields. With no variables, invalidateAll sets one dirty bit and
 * executeBindings only clears it.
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

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binding for R.layout.activity_a_s_q_result, built by DataBinderMapperImpl from the view tagged
 * layout/activity_a_s_q_result_0. It declares no variables, so a rebind only clears the dirty
 * flag.
 */
public class ActivityASQResultBinding2 extends ActivityASQResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array mapBindings returns. Slot 0 is kept for the
        // root, which is why the count passed below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tv_again, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.tv_grade, 5);
        sViewsWithIds.put(R.id.tv_survey_number, 6);
        sViewsWithIds.put(R.id.tv_survey_score, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityASQResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus the seven id slots above; a smaller count would leave the last
        // views without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityASQResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, because the layout binds no observable values.
        super(bindingComponent, root, 0
            , (ZyTitleBar) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag removes the layout marker used to find it. setRootTag then records
        // this binding on the root so the binding can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit and means a rebind is needed; requestRebind then
                // schedules executeBindings.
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
        // The flags are read and cleared under the lock, so a concurrent invalidateAll is either
        // seen in this pass or kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
