/*
 * Declares the base type for the binding of the item layout that lists upcoming stocks. It holds
 * six final TextView fields for listing date, offer price, primary rate, stock code, stock name
 * and subscription multiple. A concrete binding fills these once through the protected
 * constructor. The static inflate and bind overloads either add DataBindingUtil's default
 * component and forward, or give this layout's id and the component to the library, which picks
 * the concrete binding for that id.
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
 * Views of R.layout.item_iop_tobe_listed_layout that its callers use.
 */
public abstract class IpoItemBinding extends ViewDataBinding {
  /**
   * All six fields are final and set only in the constructor; a caller that rebinds a reused item
   * view gets the same TextView instances each time.
   */
  @NonNull
  public final TextView tvListingDate;

  @NonNull
  public final TextView tvOfferPrice;

  @NonNull
  public final TextView tvPrimaryRate;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvSubscriptionMultiple;

  /**
   * The six TextViews come in field-name order. A concrete binding must pass them in exactly this
   * order, whatever slots its view map uses.
   */
  protected IpoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvListingDate,
      TextView tvOfferPrice,
      TextView tvPrimaryRate,
      TextView tvStockCode,
      TextView tvStockName,
      TextView tvSubscriptionMultiple) {
    // The base class is set up before any field assignment, and each field is then assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvListingDate = tvListingDate;
    this.tvOfferPrice = tvOfferPrice;
    this.tvPrimaryRate = tvPrimaryRate;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvSubscriptionMultiple = tvSubscriptionMultiple;
  }

  @NonNull
  public static IpoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_iop_tobe_listed_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IpoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id given to inflateInternal decides which binding class is built, and the
    // declared return type must match it.
    return ViewDataBinding.<IpoItemBinding>inflateInternal(inflater, R.layout.item_iop_tobe_listed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IpoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload with a null parent and false, so the item comes back detached. This
    // suits a caller that attaches it elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_iop_tobe_listed_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IpoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IpoItemBinding>inflateInternal(inflater, R.layout.item_iop_tobe_listed_layout, null, false, component);
  }

  public static IpoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IpoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this item layout.
    return (IpoItemBinding)bind(component, view, R.layout.item_iop_tobe_listed_layout);
  }
}
