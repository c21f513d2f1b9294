/*
 * Binds a layout that includes a nested TopicCircleGuessBannerBinding inside bannerContainer and
 * keeps the two in step. The constructor maps twelve slots, passes eleven of them to
 * TopicBaseBinding by position, keeps slot 0 as the root RelativeLayout, registers the banner as
 * contained and schedules a first pass. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also forward to topicBanner. A change reported by the banner sets bit 0x1
 * in dirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.prod.R;

public class TopicBinding extends TopicBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(12);
        // Slot 1, which becomes bannerContainer, holds the include, and slot 2 receives the banner
        // binding inflated from R.layout.topic_circle_guess_banner_layout. 12 is the slot count,
        // the same one passed to mapBindings.
        INCLUDED_LAYOUTS.setIncludes(
                1, new String[]{"topic_circle_guess_banner_layout"}, new int[]{2}, new int[]{R.layout.topic_circle_guess_banner_layout});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.ztb_topic, 3);
        VIEW_ID_MAP.put(R.id.cd_root, 4);
        VIEW_ID_MAP.put(R.id.tv_bg, 5);
        VIEW_ID_MAP.put(R.id.tv_all_title, 6);
        VIEW_ID_MAP.put(R.id.topic_indicator_layout, 7);
        VIEW_ID_MAP.put(R.id.topic_indicator, 8);
        VIEW_ID_MAP.put(R.id.iv_icon, 9);
        VIEW_ID_MAP.put(R.id.topic_viewPage, 10);
        VIEW_ID_MAP.put(R.id.status_view, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1L;

    public TopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private TopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange treats as id 0 and routes
        // to onTopicBannerChanged.
        super(bindingComponent, root, 1
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[11]
                , (com.telrerel.yxg.databinding.TopicCircleGuessBannerBinding) bindings[2]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.viewpager.widget.ViewPager) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[5]
                , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[3]
        );
        // Slots 0 and 1 have no VIEW_ID_MAP entry, so mapBindings found them by tag. Both tags are
        // cleared once the views are stored.
        this.bannerContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.topicBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any 0x1 left by onTopicBannerChanged. Either bit keeps
            // hasPendingBindings true until executeBindings clears both.
            dirtyFlags = 0x2L;
        }
        topicBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the banner also counts, so a caller waiting on this binding waits
        // for the banner too.
        if (topicBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topicBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTopicBannerChanged((TopicCircleGuessBannerBinding) object, fieldId);
        }
        return false;
    }

    // a change in the included banner layout marks this binding dirty
    private boolean onTopicBannerChanged(TopicCircleGuessBannerBinding topicCircleGuessBannerBinding, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    // OR keeps any 0x2 from invalidateAll, and returning true reports that the
                    // banner change affects this binding.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the banner pass, so a change raised during that pass marks
            // this binding dirty again instead of being wiped.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(topicBanner);
    }
}
