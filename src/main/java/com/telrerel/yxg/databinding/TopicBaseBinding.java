/*
 * Gives a screen typed access to ten views and one nested binding. The views are a coordinator
 * layout, a title bar, a background view, title text, an icon, a banner container, an indicator
 * with its surrounding layout, a ViewPager and a status view. The nested
 * TopicCircleGuessBannerBinding exposes its own views through its fields. A subclass supplies all
 * eleven once through the constructor, and the final fields never change afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TopicBaseBinding extends ViewDataBinding {
    // views
    public final TextView allTitle;
    public final View background;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final ImageView iconImage;
    public final LinearLayout bannerContainer;
    public final StatusView statusView;
    public final MagicIndicator topicIndicator;
    public final RelativeLayout indicatorLayout;
    public final ViewPager topicViewPager;
    public final ZyTitleBar titleBar;
    public final TopicCircleGuessBannerBinding topicBanner;

    /**
     * Parameters follow a different order from the field declarations, starting with the
     * coordinator layout and ending with the title bar. A subclass must pass its arguments in this
     * parameter order, with topicBanner fifth.
     */
    protected TopicBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , ImageView iconImage
            , LinearLayout bannerContainer
            , StatusView statusView
            , TopicCircleGuessBannerBinding topicBanner
            , MagicIndicator topicIndicator
            , RelativeLayout indicatorLayout
            , ViewPager topicViewPager
            , TextView allTitle
            , View background
            , ZyTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.iconImage = iconImage;
        this.bannerContainer = bannerContainer;
        this.statusView = statusView;
        this.topicBanner = topicBanner;
        this.topicIndicator = topicIndicator;
        this.indicatorLayout = indicatorLayout;
        this.topicViewPager = topicViewPager;
        this.allTitle = allTitle;
        this.background = background;
        this.titleBar = titleBar;
    }
}
