/*
 * Binds a playback layout of 39 views, among them a VodPlayerView, two SeekBars, a ViewPager with
 * a MagicIndicator and a CommentKeyboardView. The public constructor maps all 38 id-bearing views
 * plus the root in one tree walk. The private constructor casts them into
 * ProgramPlayerBindingBase's parameters. The pending-flag methods only record and clear a rebind
 * request, as no variables or observed fields exist.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;

public class ProgramPlaybackBinding extends ProgramPlayerBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots run from 1 to 38 in the order listed and slot 0 is the root, so a new id needs the
        // next free slot and a matching increase of the array size below.
        viewIdMap.put(R.id.status_heigh, 1);
        viewIdMap.put(R.id.top_video, 2);
        viewIdMap.put(R.id.program_customer, 3);
        viewIdMap.put(R.id.program_no_per, 4);
        viewIdMap.put(R.id.program_new_play, 5);
        viewIdMap.put(R.id.program_refresh, 6);
        viewIdMap.put(R.id.no_permission_back, 7);
        viewIdMap.put(R.id.no_permission_title, 8);
        viewIdMap.put(R.id.no_permission_share, 9);
        viewIdMap.put(R.id.program_play_relative, 10);
        viewIdMap.put(R.id.watch_back_video_view, 11);
        viewIdMap.put(R.id.program_play_loding, 12);
        viewIdMap.put(R.id.iv_load, 13);
        viewIdMap.put(R.id.watch_back_video_relative, 14);
        viewIdMap.put(R.id.watch_back_video_title, 15);
        viewIdMap.put(R.id.watch_back_video_share, 16);
        viewIdMap.put(R.id.program_loading, 17);
        viewIdMap.put(R.id.end_cons, 18);
        viewIdMap.put(R.id.liear_title, 19);
        viewIdMap.put(R.id.tv_countdown, 20);
        viewIdMap.put(R.id.tv_next_title, 21);
        viewIdMap.put(R.id.btn_cancel, 22);
        viewIdMap.put(R.id.btn_start, 23);
        viewIdMap.put(R.id.program_probar, 24);
        viewIdMap.put(R.id.iv_play, 25);
        viewIdMap.put(R.id.tv_time_now, 26);
        viewIdMap.put(R.id.seek_video, 27);
        viewIdMap.put(R.id.tv_time_max, 28);
        viewIdMap.put(R.id.tv_str_time_speed, 29);
        viewIdMap.put(R.id.iv_picture_in_pic, 30);
        viewIdMap.put(R.id.iv_full, 31);
        viewIdMap.put(R.id.iv_back, 32);
        viewIdMap.put(R.id.program_pic_seekbar, 33);
        viewIdMap.put(R.id.vipage_view, 34);
        viewIdMap.put(R.id.ll_course, 35);
        viewIdMap.put(R.id.course_indicator, 36);
        viewIdMap.put(R.id.course_viewpager, 37);
        viewIdMap.put(R.id.keyboard_view, 38);
    }

    public ProgramPlaybackBinding(DataBindingComponent bindingComponent, View root) {
        // 39 is the highest slot, 38, plus one; a smaller size would leave no place for slot 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, includes, viewIdMap));
    }
    private ProgramPlaybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: btn_cancel at slot 22 is first and
        // btn_start at slot 23 second, while the root at slot 0, cast to CustomLinearLayout, is
        // passed thirteenth and the VodPlayerView at slot 11 last. Reordering these without
        // changing the superclass would put views into the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[36]
            , (androidx.viewpager.widget.ViewPager) bindings[37]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView) bindings[38]
            , (android.widget.LinearLayout) bindings[19]
            , (com.telrerel.yxg.view.widget.video.CustomLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.SeekBar) bindings[33]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.SeekBar) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.vhall.player.vod.VodPlayerView) bindings[11]
            );
        // No root field is declared here, so this.root is inherited; the bare root on the next
        // line is the constructor parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit replaces the all-ones start value, -1L, since there are no variables to
            // track separately.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is set on any view; clearing the flag is the whole bind.
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and discards the value.
        return true;
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
}
