/*
 * Connects the teacher home layout to its binding. The static tables tell mapBindings which of 7
 * slots hold the two included layouts and the views with ids, and the constructor casts each slot
 * into the parent's fields. Both includes are child bindings, and this class registers,
 * invalidates, queries, lifecycle-couples and executes them along with itself. Dirty bit 0x1 marks
 * the tool bar, 0x2 the head, and 0x4 a full invalidation.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.BR;
import com.telrerel.yxg.R;

public class ActivityTeacherHomeBindingImpl extends ActivityTeacherHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots in total. setIncludes(1, ...) declares that both includes sit inside the view in
        // slot 1, the collapsing toolbar, and their bindings go to slots 2 and 3, matched by
        // layout name.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"teacher_home_head_layout", "teacher_tool_bar_layout"},
            new int[] {2, 3},
            new int[] {R.layout.teacher_home_head_layout,
                R.layout.teacher_tool_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // The views with ids go to slots 4 to 6; slot 0 is the root and slot 1 the collapsing
        // toolbar.
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    public ActivityTeacherHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: index 0 is the tool bar binding and index 1 the head binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.telrerel.yxg.databinding.TeacherHomeHeadLayoutBinding) bindings[2]
            , (com.telrerel.yxg.databinding.TeacherToolBarLayoutBinding) bindings[3]
            , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[6]
            );
        this.collapsingToolbar.setTag(null);
        this.rootCoordinator.setTag(null);
        // Registers each child as contained in this binding, so a rebind request from either child
        // goes through this one.
        setContainedBinding(this.teacherHomeHead);
        setContainedBinding(this.teacherToolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the children too means one call refreshes the whole screen, not only the
        // outer layout.
        teacherHomeHead.invalidateAll();
        teacherToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this binding or either child has work pending; children are checked only
        // when the own flags are clear.
        if (teacherHomeHead.hasPendingBindings()) {
            return true;
        }
        if (teacherToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same lifecycle owner as this binding, so any lifecycle-aware data
        // inside them follows the same screen.
        teacherHomeHead.setLifecycleOwner(lifecycleOwner);
        teacherToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast follows the slot index: 0 is the tool bar and 1 the head, as set up in
                // the constructor.
                return onChangeTeacherToolBar((com.telrerel.yxg.databinding.TeacherToolBarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTeacherHomeHead((com.telrerel.yxg.databinding.TeacherHomeHeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeacherToolBar(TeacherToolBarLayoutBinding TeacherToolBar, int fieldId) {
        // Only a whole-binding change sets the bit. For example, the tool bar reporting BR._all
        // makes the flags |= 0x1 and the method returns true; any other fieldId returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTeacherHomeHead(TeacherHomeHeadLayoutBinding TeacherHomeHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change that
            // arrives during the pass sets a fresh bit that stays set for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the head's pending bindings first, then the tool bar's.
        executeBindingsOn(teacherHomeHead);
        executeBindingsOn(teacherToolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teacherToolBar
        flag 1 (0x2L): teacherHomeHead
        flag 2 (0x4L): null
    flag mapping end*/
}
