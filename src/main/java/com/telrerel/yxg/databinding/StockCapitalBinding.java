/*
 * Holds two indicator-and-pager pairs of R.layout.fragment_stock_capital, one for the main-capital
 * views and one for the period views. It also offers inflate and bind factories that reach the
 * layout's concrete binding through ViewDataBinding. Overloads without a component take
 * DataBindingUtil's default one and forward to their deprecated counterparts.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.fragment_stock_capital that its callers use.
 */
public abstract class StockCapitalBinding extends ViewDataBinding {
  /**
   * Paired with mainCapitalViewPager below. The two are separate views, and nothing in this class
   * links the indicator to the pager's paging.
   */
  @NonNull
  public final MagicIndicator mainCapitalIndicator;

  @NonNull
  public final ViewPager mainCapitalViewPager;

  @NonNull
  public final MagicIndicator periodIndicator;

  @NonNull
  public final ViewPager periodViewPager;

  /**
   * Both indicator arguments share the MagicIndicator type and both pagers the ViewPager type. A
   * subclass that swaps the main and period arguments would still compile but bind the wrong pair.
   */
  protected StockCapitalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator mainCapitalIndicator,
      ViewPager mainCapitalViewPager,
      MagicIndicator periodIndicator,
      ViewPager periodViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainCapitalIndicator = mainCapitalIndicator;
    this.mainCapitalViewPager = mainCapitalViewPager;
    this.periodIndicator = periodIndicator;
    this.periodViewPager = periodViewPager;
  }

  /**
   * With root null, no parent layout parameters apply and attachToRoot has no effect.
   */
  @NonNull
  public static StockCapitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_stock_capital, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StockCapitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StockCapitalBinding>inflateInternal(inflater, R.layout.fragment_stock_capital, root, attachToRoot, component);
  }

  /**
   * The returned root has no parent, so the caller must attach binding.getRoot() where it is
   * needed.
   */
  @NonNull
  public static StockCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_stock_capital, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StockCapitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StockCapitalBinding>inflateInternal(inflater, R.layout.fragment_stock_capital, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_stock_capital tree, because the layout id
   * passed on picks the binding class that is cast here.
   */
  public static StockCapitalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static StockCapitalBinding bind(@NonNull View view, @Nullable Object component) {
    return (StockCapitalBinding)bind(component, view, R.layout.fragment_stock_capital);
  }
}
