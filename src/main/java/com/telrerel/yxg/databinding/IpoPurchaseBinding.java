/*
 * Declares the base type for the binding of the item layout used for purchases. It keeps six final
 * TextView fields, including the purchase control btnPurchase and texts for cutoff time, entry
 * amount, price range, stock code and stock name. These are assigned once by the protected
 * constructor from a concrete binding. The inflate and bind overloads forward with
 * DataBindingUtil's default component or pass this layout's id to the library, which decides the
 * concrete class created.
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

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_iop_purchase_layout that its callers use.
 */
public abstract class IpoPurchaseBinding extends ViewDataBinding {
  /**
   * btnPurchase is typed as TextView, so callers get TextView methods on it and no button-specific
   * ones.
   */
  @NonNull
  public final TextView btnPurchase;

  @NonNull
  public final TextView tvCutoffTime;

  @NonNull
  public final TextView tvEntryAmount;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  /**
   * Arguments follow field-name order; the concrete binding has to map its array slots onto this
   * order.
   */
  protected IpoPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPurchase,
      TextView tvCutoffTime,
      TextView tvEntryAmount,
      TextView tvPriceRange,
      TextView tvStockCode,
      TextView tvStockName) {
    // ViewDataBinding is initialized first, and then each final field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchase = btnPurchase;
    this.tvCutoffTime = tvCutoffTime;
    this.tvEntryAmount = tvEntryAmount;
    this.tvPriceRange = tvPriceRange;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @NonNull
  public static IpoPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards; whether the view is attached to root depends only
    // on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_iop_purchase_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IpoPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Uses the purchase item layout id, which the library uses to create the binding, so the
    // generic type must be the one that layout produces.
    return ViewDataBinding.<IpoPurchaseBinding>inflateInternal(inflater, R.layout.item_iop_purchase_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IpoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the overload that passes no parent and false, so the returned item is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_iop_purchase_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IpoPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IpoPurchaseBinding>inflateInternal(inflater, R.layout.item_iop_purchase_layout, null, false, component);
  }

  public static IpoPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IpoPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the purchase item layout.
    return (IpoPurchaseBinding)bind(component, view, R.layout.item_iop_purchase_layout);
  }
}
