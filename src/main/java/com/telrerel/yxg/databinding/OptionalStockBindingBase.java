/*
 * Exposes the three tab TextViews, the search TextView and the ZyTitleBar of
 * R.layout.fragment_market as final fields, which a subclass constructor sets once. The static
 * inflate overloads load that layout through ViewDataBinding.inflateInternal, either attached to a
 * parent or detached, and the bind overloads wrap a view already inflated from it. Overloads
 * without a component pass DataBindingUtil's default one, and OptionalStockBinding2 is the
 * subclass that supplies the views.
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

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_market that its callers use.
 */
public abstract class OptionalStockBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView marketTab;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView stockTab;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView tradeTab;

  /**
   * Parameters come in field-name order, not view-id order, so subclasses must match views by name
   * when calling this.
   */
  protected OptionalStockBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView marketTab,
      TextView searchButton,
      TextView stockTab,
      ZyTitleBar titleBar,
      TextView tradeTab) {
    // _localFieldCount is forwarded unchanged and sizes ViewDataBinding's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.marketTab = marketTab;
    this.searchButton = searchButton;
    this.stockTab = stockTab;
    this.titleBar = titleBar;
    // All five fields are final, so the views are fixed for the binding's lifetime.
    this.tradeTab = tradeTab;
  }

  @NonNull
  public static OptionalStockBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component from DataBindingUtil is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_market, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OptionalStockBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_market and binds it; with attachToRoot true the view is added to
    // root.
    return ViewDataBinding.<OptionalStockBindingBase>inflateInternal(inflater, R.layout.fragment_market, root, attachToRoot, component);
  }

  @NonNull
  public static OptionalStockBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_market, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OptionalStockBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false, so the caller receives a detached root view.
    return ViewDataBinding.<OptionalStockBindingBase>inflateInternal(inflater, R.layout.fragment_market, null, false, component);
  }

  public static OptionalStockBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OptionalStockBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.fragment_market and narrows the binding to this
    // type.
    return (OptionalStockBindingBase)bind(component, view, R.layout.fragment_market);
  }
}
