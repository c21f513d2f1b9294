/*
 * Holds the twenty views of fragment_hot_radar_detail that callers reach directly, among them the
 * radar view, three table lists, two tag flow layouts and the app bar, as public final fields set
 * once by the constructor. The class is abstract: its static inflate and bind methods go through
 * ViewDataBinding, which picks the concrete binding for the inflated layout and returns it typed
 * as this class. A subclass passes each view into the protected constructor along with its local
 * field count, so callers use these fields instead of looking views up by id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.hot.HotRadarView;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

/**
 * Views of R.layout.fragment_hot_radar_detail that its callers use.
 */
public abstract class RadarBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarDetail;

  @NonNull
  public final ImageView btnHorizontalScreen;

  @NonNull
  public final TextView hindTv;

  @NonNull
  public final ImageView imageToptabsSymbol;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final LinearLayout leftTitleContainer;

  @NonNull
  public final LinearLayout linearSymbol;

  @NonNull
  public final LinearLayout llListViewgroup;

  @NonNull
  public final LinearLayout llScrollGroup;

  @NonNull
  public final NestedScrollView llTipsNoData;

  @NonNull
  public final HotRadarView radarView;

  @NonNull
  public final TableRecyclerView rvListLeft;

  @NonNull
  public final TableRecyclerView rvListRight;

  @NonNull
  public final TextView smybolName;

  @NonNull
  public final TagFlowLayout tagsRvPlate;

  @NonNull
  public final TagFlowLayout tagsRvSensitivity;

  @NonNull
  public final TableRecyclerView topRecyclerView;

  @NonNull
  public final TextView tvRadarIntroduce;

  @NonNull
  public final TextView tvScreen1;

  @NonNull
  public final TextView tvScreen2;

  protected RadarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarDetail,
      ImageView btnHorizontalScreen,
      TextView hindTv,
      ImageView imageToptabsSymbol,
      ImageView ivLine1,
      LinearLayout leftTitleContainer,
      LinearLayout linearSymbol,
      LinearLayout llListViewgroup,
      LinearLayout llScrollGroup,
      NestedScrollView llTipsNoData,
      HotRadarView radarView,
      TableRecyclerView rvListLeft,
      TableRecyclerView rvListRight,
      TextView smybolName,
      TagFlowLayout tagsRvPlate,
      TagFlowLayout tagsRvSensitivity,
      TableRecyclerView topRecyclerView,
      TextView tvRadarIntroduce,
      TextView tvScreen1,
      TextView tvScreen2) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarDetail = appBarDetail;
    this.btnHorizontalScreen = btnHorizontalScreen;
    this.hindTv = hindTv;
    this.imageToptabsSymbol = imageToptabsSymbol;
    this.ivLine1 = ivLine1;
    this.leftTitleContainer = leftTitleContainer;
    this.linearSymbol = linearSymbol;
    this.llListViewgroup = llListViewgroup;
    this.llScrollGroup = llScrollGroup;
    this.llTipsNoData = llTipsNoData;
    this.radarView = radarView;
    this.rvListLeft = rvListLeft;
    this.rvListRight = rvListRight;
    this.smybolName = smybolName;
    this.tagsRvPlate = tagsRvPlate;
    this.tagsRvSensitivity = tagsRvSensitivity;
    this.topRecyclerView = topRecyclerView;
    this.tvRadarIntroduce = tvRadarIntroduce;
    this.tvScreen1 = tvScreen1;
    this.tvScreen2 = tvScreen2;
  }

  @NonNull
  public static RadarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hot_radar_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RadarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is whatever binding the inflated layout's tag maps to, cast to this abstract
    // type; with attachToRoot true the view is also added to root.
    return ViewDataBinding.<RadarBaseBinding>inflateInternal(inflater, R.layout.fragment_hot_radar_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RadarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hot_radar_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RadarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return ViewDataBinding.<RadarBaseBinding>inflateInternal(inflater, R.layout.fragment_hot_radar_detail, null, false, component);
  }

  public static RadarBaseBinding bind(@NonNull View view) {
    // Returns an existing binding for view if one is attached; otherwise view must be the root of
    // fragment_hot_radar_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RadarBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // A non-null component must be a DataBindingComponent.
    return (RadarBaseBinding)bind(component, view, R.layout.fragment_hot_radar_detail);
  }
}
