/*
 * Exposes the widgets of R.layout.fragment_hotspot_stock_content, together with inflate and bind
 * factories for that layout. The widgets range from the app bar and header containers to the three
 * TableRecyclerView lists, the sliding drawer and the no-data tips. Six fields are typed as other
 * Binding classes rather than views, so callers reach what those parts hold through those objects'
 * own members. As elsewhere, overloads without a component use DataBindingUtil's default and
 * forward to deprecated siblings. Those pass the layout id to ViewDataBinding so the library
 * constructs the concrete subclass that fills every field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;

/**
 * Views of R.layout.fragment_hotspot_stock_content that its callers use.
 */
public abstract class StockDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnVerticalScreen;

  @NonNull
  public final TextView hindTv;

  @NonNull
  public final ImageView imageToptabsSymbol;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout leftTitleContainer;

  /**
   * Typed as DataTagSpannerBinding rather than as a view, so access goes through that object's
   * members. The same holds for hostposContainer, radioButtonHotspot, bottomContainer,
   * strategyLabelBar and timeTagHotspot.
   */
  @NonNull
  public final DataTagSpannerBinding dataTagSpanner;

  @NonNull
  public final LinearLayout llHotspotHeader;

  @NonNull
  public final HostposTabContentBinding hostposContainer;

  @NonNull
  public final RadioButtonHotspotBinding radioButtonHotspot;

  @NonNull
  public final LinearLayout linearSymbol;

  @NonNull
  public final HostposTabBottomBinding bottomContainer;

  @NonNull
  public final LinearLayout llListViewgroup;

  @NonNull
  public final NestedScrollView llTipsNoData;

  @NonNull
  public final RelativeLayout monitorRelative;

  @NonNull
  public final LinearLayout llStrategyBar;

  /**
   * rvListLeft, rvListRight and topRecyclerView share the TableRecyclerView type, so only the
   * constructor's positional order tells them apart.
   */
  @NonNull
  public final TableRecyclerView rvListLeft;

  @NonNull
  public final TableRecyclerView rvListRight;

  @NonNull
  public final SlidingDrawer slidingDrawer;

  @NonNull
  public final TextView smybolName;

  @NonNull
  public final StrategyLabelBarBinding strategyLabelBar;

  @NonNull
  public final TimeTagHotspotBinding timeTagHotspot;

  @NonNull
  public final TableRecyclerView topRecyclerView;

  @NonNull
  public final TextView tvTips;

  /**
   * All twenty-four arguments are stored in declaration order. Several share a type: five
   * LinearLayout, three ImageView, three TextView and three TableRecyclerView arguments. A
   * subclass must match positions exactly, since a swap compiles yet binds the wrong widget.
   */
  protected StockDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      ImageView btnVerticalScreen,
      TextView hindTv,
      ImageView imageToptabsSymbol,
      ImageView ivRight,
      LinearLayout leftTitleContainer,
      DataTagSpannerBinding dataTagSpanner,
      LinearLayout llHotspotHeader,
      HostposTabContentBinding hostposContainer,
      RadioButtonHotspotBinding radioButtonHotspot,
      LinearLayout linearSymbol,
      HostposTabBottomBinding bottomContainer,
      LinearLayout llListViewgroup,
      NestedScrollView llTipsNoData,
      RelativeLayout monitorRelative,
      LinearLayout llStrategyBar,
      TableRecyclerView rvListLeft,
      TableRecyclerView rvListRight,
      SlidingDrawer slidingDrawer,
      TextView smybolName,
      StrategyLabelBarBinding strategyLabelBar,
      TimeTagHotspotBinding timeTagHotspot,
      TableRecyclerView topRecyclerView,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnVerticalScreen = btnVerticalScreen;
    this.hindTv = hindTv;
    this.imageToptabsSymbol = imageToptabsSymbol;
    this.ivRight = ivRight;
    this.leftTitleContainer = leftTitleContainer;
    this.dataTagSpanner = dataTagSpanner;
    this.llHotspotHeader = llHotspotHeader;
    this.hostposContainer = hostposContainer;
    this.radioButtonHotspot = radioButtonHotspot;
    this.linearSymbol = linearSymbol;
    this.bottomContainer = bottomContainer;
    this.llListViewgroup = llListViewgroup;
    this.llTipsNoData = llTipsNoData;
    this.monitorRelative = monitorRelative;
    this.llStrategyBar = llStrategyBar;
    this.rvListLeft = rvListLeft;
    this.rvListRight = rvListRight;
    this.slidingDrawer = slidingDrawer;
    this.smybolName = smybolName;
    this.strategyLabelBar = strategyLabelBar;
    this.timeTagHotspot = timeTagHotspot;
    this.topRecyclerView = topRecyclerView;
    this.tvTips = tvTips;
  }

  /**
   * Uses the default component. attachToRoot only takes effect with a non-null root, and with null
   * the layout's root parameters are not resolved against any parent.
   */
  @NonNull
  public static StockDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hotspot_stock_content, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StockDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StockDetailBaseBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must add getRoot() to its container.
   */
  @NonNull
  public static StockDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hotspot_stock_content, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StockDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StockDetailBaseBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_hotspot_stock_content tree. The layout id,
   * not the view, decides which binding class is created and then cast to this type.
   */
  public static StockDetailBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static StockDetailBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (StockDetailBaseBinding)bind(component, view, R.layout.fragment_hotspot_stock_content);
  }
}
