/*
 * Maps the teacher video layout's views into a 30-slot array. Slots 2 to 29 come from the ids in
 * sViewsWithIds, slot 0 is the root CustomLinearLayout and slot 1 the course buy layout, and the
 * constructor casts each slot to its field's type. The layout has no variables or observed fields,
 * so the binding's only state is one dirty flag. invalidateAll sets that flag and executeBindings
 * clears it without touching any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public class ActivityTeacherVideoBindingImpl extends ActivityTeacherVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must be unique and below 30, the array size passed to mapBindings;
        // adding an id means raising that size.
        sViewsWithIds.put(R.id.try_to_see_layout, 2);
        sViewsWithIds.put(R.id.back_iv_no_permission, 3);
        sViewsWithIds.put(R.id.back_orientation_iv_no_permission, 4);
        sViewsWithIds.put(R.id.right_rl_no_permission, 5);
        sViewsWithIds.put(R.id.right_img_no_permission, 6);
        sViewsWithIds.put(R.id.title_tv_no_permission, 7);
        sViewsWithIds.put(R.id.str_try_see_bt_rl, 8);
        sViewsWithIds.put(R.id.try_see_bt, 9);
        sViewsWithIds.put(R.id.fl_player, 10);
        sViewsWithIds.put(R.id.rl_video_view, 11);
        sViewsWithIds.put(R.id.rl_vod_btn, 12);
        sViewsWithIds.put(R.id.rl_title, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.iv_share, 15);
        sViewsWithIds.put(R.id.iv_wait, 16);
        sViewsWithIds.put(R.id.tv_wait, 17);
        sViewsWithIds.put(R.id.ll_probar, 18);
        sViewsWithIds.put(R.id.iv_play, 19);
        sViewsWithIds.put(R.id.tv_time_now, 20);
        sViewsWithIds.put(R.id.seek_video, 21);
        sViewsWithIds.put(R.id.tv_time_max, 22);
        sViewsWithIds.put(R.id.tv_str_time_speed, 23);
        sViewsWithIds.put(R.id.iv_full, 24);
        sViewsWithIds.put(R.id.iv_back, 25);
        sViewsWithIds.put(R.id.ll_course, 26);
        sViewsWithIds.put(R.id.course_indicator, 27);
        sViewsWithIds.put(R.id.course_line, 28);
        sViewsWithIds.put(R.id.course_viewpager, 29);
    }

    public ActivityTeacherVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 covers slots 0 through 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order: for example,
        // backIvNoPermission comes from slot 3 while courseBuyLayout, the third argument, comes
        // from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[27]
            , (android.view.View) bindings[28]
            , (androidx.viewpager.widget.ViewPager) bindings[29]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.telrerel.yxg.view.widget.video.CustomLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.SurfaceView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Slots 0 and 1 are the only views not in the id table; their tags are cleared here once
        // mapping is done.
        this.courseBuyLayout.setTag(null);
        this.llBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag makes hasPendingBindings true until the next executeBindings
                // pass; no view is updated by that pass.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change is never reported and nothing is marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect of the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
