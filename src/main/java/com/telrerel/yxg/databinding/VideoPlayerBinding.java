/*
 * Binds the video player layout, which has no includes, variables or observed fields. A table of
 * thirty-seven ids assigns slots 1 to 37, and the tagged root fills slot 0. The constructor passes
 * all thirty-eight slots to VideoPlayerBaseBinding in that class's parameter order. After
 * construction the class manages only a single dirty bit, set by invalidateAll and cleared by
 * executeBindings, which has no views to update.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrerel.yxg.prod.R;

public class VideoPlayerBinding extends VideoPlayerBaseBinding {

    /**
     * With no includes, mapBindings gets null here and looks only for tags and the ids below.
     */
    @Nullable
    @SuppressWarnings("unused")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a unique slot from 1 to 37; slot 0 is reserved for the root found by its
        // tag. Adding a view means a new slot, a larger array size and a matching constructor
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_heigh, 1);
        sViewsWithIds.put(R.id.top_video, 2);
        sViewsWithIds.put(R.id.teacher_video_customer, 3);
        sViewsWithIds.put(R.id.teacher_video_no_per, 4);
        sViewsWithIds.put(R.id.teacher_video_new_play, 5);
        sViewsWithIds.put(R.id.program_refresh, 6);
        sViewsWithIds.put(R.id.no_permission_back, 7);
        sViewsWithIds.put(R.id.no_permission_title, 8);
        sViewsWithIds.put(R.id.no_permission_share, 9);
        sViewsWithIds.put(R.id.teacher_video_play_relative, 10);
        sViewsWithIds.put(R.id.teacher_video_view, 11);
        sViewsWithIds.put(R.id.teacher_video_play_loding, 12);
        sViewsWithIds.put(R.id.iv_load, 13);
        sViewsWithIds.put(R.id.teacher_video_relative, 14);
        sViewsWithIds.put(R.id.teacher_video_title, 15);
        sViewsWithIds.put(R.id.teacher_video_share, 16);
        sViewsWithIds.put(R.id.teacher_video_loading, 17);
        sViewsWithIds.put(R.id.end_cons, 18);
        sViewsWithIds.put(R.id.liear_title, 19);
        sViewsWithIds.put(R.id.tv_countdown, 20);
        sViewsWithIds.put(R.id.tv_next_title, 21);
        sViewsWithIds.put(R.id.btn_cancel, 22);
        sViewsWithIds.put(R.id.btn_start, 23);
        sViewsWithIds.put(R.id.teacher_video_probar, 24);
        sViewsWithIds.put(R.id.iv_play, 25);
        sViewsWithIds.put(R.id.tv_time_now, 26);
        sViewsWithIds.put(R.id.seek_video, 27);
        sViewsWithIds.put(R.id.tv_time_max, 28);
        sViewsWithIds.put(R.id.tv_str_time_speed, 29);
        sViewsWithIds.put(R.id.iv_picture_in_pic, 30);
        sViewsWithIds.put(R.id.iv_full, 31);
        sViewsWithIds.put(R.id.iv_back, 32);
        sViewsWithIds.put(R.id.teacher_video_pic_seekbar, 33);
        sViewsWithIds.put(R.id.ll_course, 34);
        sViewsWithIds.put(R.id.course_indicator, 35);
        sViewsWithIds.put(R.id.course_viewpager, 36);
        sViewsWithIds.put(R.id.keyboardView, 37);
    }

    public VideoPlayerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 38 must exceed the highest slot index, 37, in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts follow the base class's parameter order, not slot
        // order: slot 22 comes first as btnCancel, and slot 0 arrives thirteenth as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[35]
            , (androidx.viewpager.widget.ViewPager) bindings[36]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView) bindings[37]
            , (android.widget.LinearLayout) bindings[19]
            , (com.telrerel.yxg.view.widget.video.CustomLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.SeekBar) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.SeekBar) bindings[33]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.vhall.player.vod.VodPlayerView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the root's binding tag left by mapBindings; the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overrides the all-ones field initializer with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding defines, so any invalidation produces the
                // same state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result depends only on the one flag, since there are no included bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind; hasPendingBindings returns false after this.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
