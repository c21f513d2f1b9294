/*
 * Holds the home fragment's views: app bar, coordinator, indicator, status view, title bar, pager,
 * two RecyclerViews, and several dividers and spacer views. It also holds three nested bindings
 * for the live notice, guess banner and live banner includes. The protected constructor takes
 * twenty views in a fixed order and stores each one. It also copies the three include bindings
 * into a second set of fields. The static inflate and bind overloads resolve everything through
 * R.layout.fragment_home. Unlike the other abstract bindings here, this class overrides
 * setVariable itself.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.fragment_home that its callers use.
 */
public abstract class HomeFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This is a nested binding, not a view. Its own fields are reached as liveNotice.someView, and
   * the constructor assigns the same object to noticeInclude.
   */
  @NonNull
  public final LiveNoticeBinding liveNotice;

  /**
   * Refers to the same object as liveNotice, not a separate binding. A change made through either
   * field shows in both.
   */
  @NonNull
  public final LiveNoticeBinding noticeInclude;

  /**
   * The guess banner include is typed as GuessBannerBinding. It is the same object as
   * guessInclude.
   */
  @NonNull
  public final GuessBannerBinding guessBanner;

  @NonNull
  public final GuessBannerBinding guessInclude;

  /**
   * The constructor stores this same LiveBannerBinding again in liveInclude.
   */
  @NonNull
  public final LiveBannerBinding liveBanner;

  @NonNull
  public final LiveBannerBinding liveInclude;

  @NonNull
  public final ImageView recommendReadDivider;

  @NonNull
  public final ImageView fastEntryEmptyView;

  @NonNull
  public final LinearLayout recommendReadLayout;

  @NonNull
  public final RelativeLayout recommendReadMore;

  @NonNull
  public final RecyclerView rvFastEntry;

  @NonNull
  public final RecyclerView rvRecommendRead;

  @NonNull
  public final StatusView statusLayout;

  /**
   * Declared as a plain View, so callers can set visibility or layout but get no type-specific
   * methods without a cast.
   */
  @NonNull
  public final View fastEntryTitle;

  @NonNull
  public final View guessDivider;

  @NonNull
  public final View liveDivider;

  @NonNull
  public final View viewLiveMarginBottom;

  @NonNull
  public final View noticeDivider;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The parameters are matched by position, not by name. A subclass must pass views in exactly
   * this order, or a view lands in the wrong field, or a cast fails where the types differ.
   */
  protected HomeFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      CoordinatorLayout coordinatorLayout,
      MagicIndicator magicIndicator,
      LiveNoticeBinding liveNotice,
      GuessBannerBinding guessBanner,
      LiveBannerBinding liveBanner,
      ImageView recommendReadDivider,
      ImageView fastEntryEmptyView,
      LinearLayout recommendReadLayout,
      RelativeLayout recommendReadMore,
      RecyclerView rvFastEntry,
      RecyclerView rvRecommendRead,
      StatusView statusLayout,
      View fastEntryTitle,
      View guessDivider,
      View liveDivider,
      View viewLiveMarginBottom,
      View noticeDivider,
      ZyTitleBar titleBar,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.magicIndicator = magicIndicator;
    this.liveNotice = liveNotice;
    this.guessBanner = guessBanner;
    this.liveBanner = liveBanner;
    this.recommendReadDivider = recommendReadDivider;
    this.fastEntryEmptyView = fastEntryEmptyView;
    this.recommendReadLayout = recommendReadLayout;
    this.recommendReadMore = recommendReadMore;
    this.rvFastEntry = rvFastEntry;
    this.rvRecommendRead = rvRecommendRead;
    this.statusLayout = statusLayout;
    this.fastEntryTitle = fastEntryTitle;
    this.guessDivider = guessDivider;
    this.liveDivider = liveDivider;
    this.viewLiveMarginBottom = viewLiveMarginBottom;
    this.noticeDivider = noticeDivider;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    // These three assignments make each include reachable under two names. They reuse the
    // constructor arguments rather than taking extra parameters.
    this.noticeInclude = liveNotice;
    this.guessInclude = guessBanner;
    this.liveInclude = liveBanner;
  }

  /**
   * The layout declares no variables: every id is accepted and nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Because the base class already answers true, a subclass needs no setVariable of its own for
    // fragment_home.
    return true;
  }

  @NonNull
  public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the mapper registered for fragment_home, including the
    // nested include bindings it creates.
    return ViewDataBinding.<HomeFragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the fragment must attach the returned root itself.
    return ViewDataBinding.<HomeFragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static HomeFragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeFragmentBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the fragment_home binding. A view tree from another layout does not fit
    // this cast.
    return (HomeFragmentBaseBinding)bind(component, view, R.layout.fragment_home);
  }
}
