/*
 * Gives typed access to the activity_danmu_details layout: a ZyTitleBar, a SmartRefreshLayout, a
 * RecyclerView and the included no_data_column layout. The included layout arrives as its own
 * NoDataColumnBinding rather than as a bare view. Callers inflate the layout or attach to an
 * existing view, and each path ends in a ViewDataBinding helper keyed on
 * R.layout.activity_danmu_details. The subclass fills the four final fields through the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so callers see only these fields; inflate and bind return
 * ActivityDanmuDetailsBindingImpl.
 */
public abstract class ActivityDanmuDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView danmuRecyclerview;

  @NonNull
  public final SmartRefreshLayout danmuRefresh;

  @NonNull
  public final ZyTitleBar myDanmuTitleBar;

  /**
   * A child binding, not a view: its own fields reach the included layout's views, and its rebinds
   * follow this binding's lifecycle.
   */
  @NonNull
  public final NoDataColumnBinding noData;

  /**
   * _localFieldCount is 1 from the subclass because noData is observed under local field id 0.
   */
  protected ActivityDanmuDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView danmuRecyclerview, SmartRefreshLayout danmuRefresh, ZyTitleBar myDanmuTitleBar,
      NoDataColumnBinding noData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.danmuRecyclerview = danmuRecyclerview;
    this.danmuRefresh = danmuRefresh;
    this.myDanmuTitleBar = myDanmuTitleBar;
    this.noData = noData;
  }

  /**
   * Same as the four-argument form with the default component; with attachToRoot false the new
   * view is not added to root.
   */
  @NonNull
  public static ActivityDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_danmu_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_danmu_details and builds the matching binding,
    // including the child for the include.
    return ViewDataBinding.<ActivityDanmuDetailsBinding>inflateInternal(inflater, R.layout.activity_danmu_details, root, attachToRoot, component);
  }

  /**
   * Detached: the next overload passes a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_danmu_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDanmuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivityDanmuDetailsBinding>inflateInternal(inflater, R.layout.activity_danmu_details, null, false, component);
  }

  /**
   * Uses the default component for an already inflated view.
   */
  public static ActivityDanmuDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDanmuDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_danmu_details.
    return (ActivityDanmuDetailsBinding)bind(component, view, R.layout.activity_danmu_details);
  }
}
