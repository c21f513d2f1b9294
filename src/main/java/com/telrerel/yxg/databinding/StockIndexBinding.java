/*
 * Holds typed references to the views of R.layout.activity_stock_index_detail: two TextViews, a
 * ViewPager and several plain Views. All the inflate and bind overloads resolve to ViewDataBinding
 * with that layout id and cast the result to this type. The class is abstract with a protected
 * constructor, so a subclass locates the views and hands them in.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_stock_index_detail that its callers use.
 */
public abstract class StockIndexBinding extends ViewDataBinding {
  /**
   * Several fields are typed as plain View, so callers get View methods such as listeners and
   * visibility but need a cast for anything more specific.
   */
  @NonNull
  public final View backRl;

  @NonNull
  public final View btnLastStock;

  @NonNull
  public final View btnNextStock;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final View titleLayout;

  @NonNull
  public final View searchRl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the view arguments are
   * stored in the same order they are declared.
   */
  protected StockIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backRl,
      View btnLastStock,
      View btnNextStock,
      TextView tvCode,
      View titleLayout,
      View searchRl,
      TextView tvName,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backRl = backRl;
    this.btnLastStock = btnLastStock;
    this.btnNextStock = btnNextStock;
    this.tvCode = tvCode;
    this.titleLayout = titleLayout;
    this.searchRl = searchRl;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  /**
   * Forwards the default component, so the result matches DataBindingUtil.inflate for this layout.
   */
  @NonNull
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_stock_index_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false with a non-null root only takes layout
    // params from it. The runtime's binding for the layout must extend this type.
    return ViewDataBinding.<StockIndexBinding>inflateInternal(inflater, R.layout.activity_stock_index_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root has no container layout params until the caller adds
   * it.
   */
  @NonNull
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_stock_index_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StockIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StockIndexBinding>inflateInternal(inflater, R.layout.activity_stock_index_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_stock_index_detail; any other view makes the cast in
   * the overload below fail.
   */
  public static StockIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static StockIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the runtime maps to this layout id for view, creating it if none is
    // stored yet, then casts it.
    return (StockIndexBinding)bind(component, view, R.layout.activity_stock_index_detail);
  }
}
