/*
 * Holds typed references to the views of R.layout.item_market_child: four TextViews and one
 * LinearLayout. Every inflate and bind overload resolves to ViewDataBinding with that layout id,
 * and the result is cast to this type. The abstract class and protected constructor mean a
 * subclass finds the five views and passes them in.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_market_child that its callers use.
 */
public abstract class StockRankItemBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned once, so a binding reused for another row still points at the
   * same five views.
   */
  @NonNull
  public final TextView changeView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observed-field table; the five views are
   * stored in declaration order.
   */
  protected StockRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeView,
      TextView codeView,
      LinearLayout itemLayout,
      TextView nameView,
      TextView priceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeView = changeView;
    this.codeView = codeView;
    this.itemLayout = itemLayout;
    this.nameView = nameView;
    this.priceView = priceView;
  }

  /**
   * Forwards the default component, matching DataBindingUtil.inflate for this layout.
   */
  @NonNull
  public static StockRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_market_child, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StockRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false with a non-null root only takes layout params
    // from it.
    return ViewDataBinding.<StockRankItemBinding>inflateInternal(inflater, R.layout.item_market_child, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout params until the caller adds it.
   */
  @NonNull
  public static StockRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_market_child, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StockRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StockRankItemBinding>inflateInternal(inflater, R.layout.item_market_child, null, false, component);
  }

  /**
   * The view must come from item_market_child, or the cast in the overload below fails.
   */
  public static StockRankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static StockRankItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the runtime maps to this layout id for view, creating it if none is
    // stored yet.
    return (StockRankItemBinding)bind(component, view, R.layout.item_market_child);
  }
}
