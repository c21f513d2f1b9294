/*
 * Binds the home screen layout. mapBindings walks the inflated tree into a 22-slot array, and the
 * constructor hands those slots to the base class as typed views. Three included layouts, in slots
 * 2 to 4 and nested in the container at slot 1, become child bindings. All methods share one
 * dirty-flag word: invalidateAll and the child change callbacks set bits, hasPendingBindings reads
 * them along with each child's own state, and executeBindings clears them and then runs each
 * child's bindings. Nothing of its own is bound, so a rebind only cascades into the three
 * children.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

public class HomeFragmentBinding extends HomeFragmentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 1 is the container slot. The three parallel arrays give each include's name, the
        // slot (2, 3, 4) its child binding takes, and its layout id, so they must stay the same
        // length and order. The 22 must equal the size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1,
            new String[] {"item_zs_live_notice", "item_zs_live_banner_layout", "guess_banner_layout"},
            new int[] {2, 3, 4},
            new int[] {com.telrerel.yxg.prod.R.layout.item_zs_live_notice, com.telrerel.yxg.prod.R.layout.item_zs_live_banner_layout,
                com.telrerel.yxg.prod.R.layout.guess_banner_layout});
        // Slots 5 to 21 are found by view id; slots 0 and 1 are tagged views, hence their
        // setTag(null) calls below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.coordinatorLayout, 5);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.vp_home, 6);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.status_view, 7);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.app_bar, 8);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.view_live_notice_line_top, 9);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.view_live_margin_bottom, 10);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.view_live_line, 11);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.rv_fast_entry, 12);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.view_fast_entry_line, 13);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.view_guess_line, 14);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.liear_reading, 15);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.re_layout_reading, 16);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.iv_reading, 17);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.rv_reading, 18);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.iv_read_line, 19);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.home_magic_indicator, 20);
        sViewsWithIds.put(com.telrerel.yxg.prod.R.id.view_title_bar, 21);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public HomeFragmentBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields, one per include, matching onFieldChange cases 0 to
        // 2. Arguments follow the base parameter order, not slot order: slot 8 is passed first,
        // and the three child bindings sit fourth to sixth.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[20]
            , (com.telrerel.yxg.databinding.LiveNoticeBinding) bindings[2]
            , (com.telrerel.yxg.databinding.GuessBannerBinding) bindings[4]
            , (com.telrerel.yxg.databinding.LiveBannerBinding) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[21]
            , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering each child as contained makes it forward its rebind requests to this
        // binding. invalidateAll comes last because it reads these child fields.
        setContainedBinding(this.liveNotice);
        setContainedBinding(this.guessBanner);
        setContainedBinding(this.liveBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        liveNotice.invalidateAll();
        liveBanner.invalidateAll();
        guessBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (liveNotice.hasPendingBindings()) {
            return true;
        }
        if (liveBanner.hasPendingBindings()) {
            return true;
        }
        if (guessBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        liveNotice.setLifecycleOwner(lifecycleOwner);
        liveBanner.setLifecycleOwner(lifecycleOwner);
        guessBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveNotice((com.telrerel.yxg.databinding.LiveNoticeBinding) object, fieldId);
            case 1 :
                return onChangeLiveBanner((com.telrerel.yxg.databinding.LiveBannerBinding) object, fieldId);
            case 2 :
                return onChangeGuessBanner((com.telrerel.yxg.databinding.GuessBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveNotice(com.telrerel.yxg.databinding.LiveNoticeBinding LiveNotice, int fieldId) {
        // Only fieldId 0 counts as a change; it sets this child's bit 0x1 and returns true. The
        // other two handlers use 0x2 and 0x4, so a liveNotice and a guessBanner change together
        // leave 0x5.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLiveBanner(com.telrerel.yxg.databinding.LiveBannerBinding LiveBanner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGuessBanner(com.telrerel.yxg.databinding.GuessBannerBinding GuessBanner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(liveNotice);
        executeBindingsOn(liveBanner);
        executeBindingsOn(guessBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveNotice
        flag 1 (0x2L): liveBanner
        flag 2 (0x4L): guessBanner
        flag 3 (0x8L): null
    flag mapping end*/
}
