/*
 * Holds the views of activity_stock_index, including a nested binding for an included layout, and
 * offers the inflate and bind factories that create the concrete binding. Most parts arrive as
 * plain View, so code that needs a specific widget type must cast them itself. The app bar,
 * indicator, coordinator, root RelativeLayout and NoScrollViewPager keep their types. The included
 * part is exposed as a StockDetailsLayoutBinding rather than a view, so its own fields are reached
 * through stockDetailsLinear. Every factory path resolves to ViewDataBinding with the
 * activity_stock_index layout id; the ones without a component use DataBindingUtil's default
 * component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityStockIndexBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarDetail;

  @NonNull
  public final MagicIndicator bottomIndicator;

  @NonNull
  public final View cuttingLineView;

  @NonNull
  public final View headLayout;

  @NonNull
  public final View indexDetailsLinear;

  @NonNull
  public final CoordinatorLayout stockCoordinator;

  /**
   * The binding of the included stock_details_layout. The implementation registers it as a
   * contained binding and passes invalidation, pending checks, lifecycle and execution through to
   * it.
   */
  @NonNull
  public final StockDetailsLayoutBinding stockDetailsLinear;

  /**
   * The root view of the layout, taken from slot 0 in the implementation's mapping.
   */
  @NonNull
  public final RelativeLayout stockIndexRootRelative;

  @NonNull
  public final View toolLayout;

  @NonNull
  public final View viewMask;

  @NonNull
  public final NoScrollViewPager viewpager;

  @NonNull
  public final View viewpagerTopView;

  /**
   * The implementation passes 1 for _localFieldCount: its one observable slot is the included
   * binding, which it watches for changes.
   */
  protected ActivityStockIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarDetail, MagicIndicator bottomIndicator, View cuttingLineView,
      View headLayout, View indexDetailsLinear, CoordinatorLayout stockCoordinator,
      StockDetailsLayoutBinding stockDetailsLinear, RelativeLayout stockIndexRootRelative,
      View toolLayout, View viewMask, NoScrollViewPager viewpager, View viewpagerTopView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarDetail = appBarDetail;
    this.bottomIndicator = bottomIndicator;
    this.cuttingLineView = cuttingLineView;
    this.headLayout = headLayout;
    this.indexDetailsLinear = indexDetailsLinear;
    this.stockCoordinator = stockCoordinator;
    this.stockDetailsLinear = stockDetailsLinear;
    this.stockIndexRootRelative = stockIndexRootRelative;
    this.toolLayout = toolLayout;
    this.viewMask = viewMask;
    this.viewpager = viewpager;
    this.viewpagerTopView = viewpagerTopView;
  }

  @NonNull
  public static ActivityStockIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated tree to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityStockIndexBinding>inflateInternal(inflater, R.layout.activity_stock_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root still has to be added to
    // a container.
    return ViewDataBinding.<ActivityStockIndexBinding>inflateInternal(inflater, R.layout.activity_stock_index, null, false, component);
  }

  @NonNull
  public static ActivityStockIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_stock_index, because the layout id decides which binding
    // class the cast receives.
    return (ActivityStockIndexBinding)bind(component, view, R.layout.activity_stock_index);
  }
}
