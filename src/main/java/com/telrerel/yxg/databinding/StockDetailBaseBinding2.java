/*
 * Holds typed references to the views of R.layout.fragment_stock_index_detail, plus a nested
 * binding for the inner stock details layout. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The data
 * binding runtime builds or finds the binding mapped to the layout, and the result is cast to this
 * type. The class is abstract with a protected constructor, so instances come only from a subclass
 * that passes in views it has already located.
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
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.fragment_stock_index_detail that its callers use.
 */
public abstract class StockDetailBaseBinding2 extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so each keeps the view it was built with
   * for the life of the binding.
   */
  @NonNull
  public final AppBarLayout appBarDetail;

  @NonNull
  public final MagicIndicator bottomIndicator;

  @NonNull
  public final View cuttingLineView;

  @NonNull
  public final View indexDetailsLinear;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final CoordinatorLayout stockCoordinator;

  /**
   * Held as a binding rather than a View: its root and behaviour come from
   * StockDetailsLayoutBinding, and the subclass passes it in already built.
   */
  @NonNull
  public final StockDetailsLayoutBinding stockDetailsLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View toolLayout;

  @NonNull
  public final View viewMask;

  @NonNull
  public final NoScrollViewPager viewpager;

  @NonNull
  public final View viewpagerTopView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
   * fields; StockDetailsLayoutBinding2, for comparison, passes 0.
   */
  protected StockDetailBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarDetail,
      MagicIndicator bottomIndicator,
      View cuttingLineView,
      View indexDetailsLinear,
      StatusView statusView,
      CoordinatorLayout stockCoordinator,
      StockDetailsLayoutBinding stockDetailsLayout,
      RelativeLayout rootLayout,
      View toolLayout,
      View viewMask,
      NoScrollViewPager viewpager,
      View viewpagerTopView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarDetail = appBarDetail;
    this.bottomIndicator = bottomIndicator;
    this.cuttingLineView = cuttingLineView;
    this.indexDetailsLinear = indexDetailsLinear;
    this.statusView = statusView;
    this.stockCoordinator = stockCoordinator;
    this.stockDetailsLayout = stockDetailsLayout;
    this.rootLayout = rootLayout;
    this.toolLayout = toolLayout;
    this.viewMask = viewMask;
    this.viewpager = viewpager;
    this.viewpagerTopView = viewpagerTopView;
  }

  /**
   * Convenience overload that forwards DataBindingUtil.getDefaultComponent(), so it behaves the
   * same as DataBindingUtil.inflate without a component.
   */
  @NonNull
  public static StockDetailBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_stock_index_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StockDetailBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false and a non-null root,
    // root only supplies layout params. The type argument is unchecked, so the runtime's binding
    // for this layout must be a subclass of this type.
    return ViewDataBinding.<StockDetailBaseBinding2>inflateInternal(inflater, R.layout.fragment_stock_index_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static StockDetailBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_stock_index_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StockDetailBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StockDetailBaseBinding2>inflateInternal(inflater, R.layout.fragment_stock_index_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the view must come from fragment_stock_index_detail,
   * or the cast in the overload below fails.
   */
  public static StockDetailBaseBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static StockDetailBaseBinding2 bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding the runtime maps to this layout id for view; a
    // binding of an unrelated class would throw ClassCastException here.
    return (StockDetailBaseBinding2)bind(component, view, R.layout.fragment_stock_index_detail);
  }
}
