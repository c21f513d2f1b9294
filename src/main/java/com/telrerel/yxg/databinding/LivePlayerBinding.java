/*
 * Binds a screen with a custom LinearLayout root that holds a VodPlayerView area with overlay
 * controls, a landscape panel with a chat keyboard, and a MagicIndicator with a ViewPager. No data
 * flows through the binding. Its work is mapping the views into a 28-slot array and handing them
 * to LivePlayerBaseBinding in that constructor's parameter order. The dirty flag only records
 * whether a pass is due.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.prod.R;

public class LivePlayerBinding extends com.telrerel.yxg.databinding.LivePlayerBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its own slot from 1 to 27 and slot 0 is the tagged root, which gives the
        // 28 passed to mapBindings. Adding an id here means raising that count and adding the
        // matching argument to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_player, 1);
        sViewsWithIds.put(R.id.rl_video_view, 2);
        sViewsWithIds.put(R.id.rl_container, 3);
        sViewsWithIds.put(R.id.iv_load, 4);
        sViewsWithIds.put(R.id.rl_vod_btn, 5);
        sViewsWithIds.put(R.id.top_bg, 6);
        sViewsWithIds.put(R.id.top_relative, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.iv_pip, 9);
        sViewsWithIds.put(R.id.iv_wait, 10);
        sViewsWithIds.put(R.id.tv_wait, 11);
        sViewsWithIds.put(R.id.bottom_bg, 12);
        sViewsWithIds.put(R.id.iv_full, 13);
        sViewsWithIds.put(R.id.iv_change_land_scape, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.iv_barrage_off, 16);
        sViewsWithIds.put(R.id.landscape_layout, 17);
        sViewsWithIds.put(R.id.landscape_relative, 18);
        sViewsWithIds.put(R.id.landscape_recycle, 19);
        sViewsWithIds.put(R.id.btn_new_msg, 20);
        sViewsWithIds.put(R.id.et_chat, 21);
        sViewsWithIds.put(R.id.iv_barrage, 22);
        sViewsWithIds.put(R.id.land_bg, 23);
        sViewsWithIds.put(R.id.land_live_keyboard, 24);
        sViewsWithIds.put(R.id.ll_belowplayer, 25);
        sViewsWithIds.put(R.id.live_indicator, 26);
        sViewsWithIds.put(R.id.live_viewpager, 27);
    }
    private long mDirtyFlags = -1L;

    public LivePlayerBinding(DataBindingComponent bindingComponent,
                             View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LivePlayerBinding(DataBindingComponent bindingComponent,
                              View root, Object[] bindings) {
        // Arguments go in the base constructor's order, not slot order. The first is slot 12
        // (bottom_bg) as a View, then slot 20 (btn_new_msg) as a TextView. Each cast must match
        // the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[12], (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21], (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[23], (com.telrerel.yxg.view.widget.keyboard.LandLiveChatKeyboard) bindings[24]
                , (android.widget.LinearLayout) bindings[17], (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.RelativeLayout) bindings[18], (net.lucode.hackware.magicindicator.MagicIndicator) bindings[26]
                , (androidx.viewpager.widget.ViewPager) bindings[27], (android.widget.LinearLayout) bindings[25]
                , (com.telrerel.yxg.view.widget.video.CustomLinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.vhall.player.vod.VodPlayerView) bindings[2]
                , (android.widget.RelativeLayout) bindings[5], (android.view.View) bindings[6]
                , (android.widget.RelativeLayout) bindings[7], (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]);
        // Drops the binding tag from the root layout once mapping has used it.
        playerRootLayout.setTag(null);
        // Attaches this binding to the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Sets the flag and schedules the first pass, which clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings write it
        // under, so a pass on another thread is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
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

}
