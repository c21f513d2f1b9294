/*
 * Binds a layout with no data variables to TeacherCourseBaseBinding. The constructor walks the
 * root once through mapBindings into a three-slot array, hands the slots to the base class by
 * position, tags the root with this binding and schedules a first pass. dirtyFlags is the only
 * changing state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under this object's lock.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class TeacherCourseVideoBinding extends TeacherCourseBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.teacher_course_video_recyclerview, 1);
        VIEW_ID_MAP.put(R.id.no_data_linear, 2);
    }
    // dirty flag
    private long dirtyFlags = -1L;

    public TeacherCourseVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private TeacherCourseVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The status view (no_data_linear, slot 2) comes first here, then refreshLayout from slot
        // 0, which has no VIEW_ID_MAP entry and so is found by tag, then the recycler at slot 1.
        super(bindingComponent, root, 0
                , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[2]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and schedules a pass, so hasPendingBindings reports true until
        // executeBindings resets the flags to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
