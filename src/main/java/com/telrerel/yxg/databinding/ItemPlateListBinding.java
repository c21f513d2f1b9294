/*
 * Declares the abstract binding type for R.layout.item_trade_layout: five views, a LinearLayout
 * and four TextViews, held in final fields that a subclass fills through the protected
 * constructor. The static inflate and bind overloads work from the layout id alone and hand back
 * the binding ViewDataBinding creates, typed as this class.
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
 * Views of R.layout.item_trade_layout that its callers use.
 */
public abstract class ItemPlateListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvAvgRise;

  @NonNull
  public final TextView tvBlockName;

  @NonNull
  public final TextView tvPriceChange;

  @NonNull
  public final TextView tvStrName;

  /**
   * Each view from the subclass is stored as given, and _localFieldCount, the number of observed
   * local fields, goes straight to ViewDataBinding.
   */
  protected ItemPlateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem,
      TextView tvAvgRise,
      TextView tvBlockName,
      TextView tvPriceChange,
      TextView tvStrName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.tvAvgRise = tvAvgRise;
    this.tvBlockName = tvBlockName;
    this.tvPriceChange = tvPriceChange;
    this.tvStrName = tvStrName;
  }

  @NonNull
  public static ItemPlateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_trade_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemPlateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_trade_layout; callers get the concrete binding typed as this abstract
    // class, so only the five fields above are reachable without a downcast.
    return ViewDataBinding.<ItemPlateListBinding>inflateInternal(inflater, R.layout.item_trade_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_trade_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPlateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPlateListBinding>inflateInternal(inflater, R.layout.item_trade_layout, null, false, component);
  }

  public static ItemPlateListBinding bind(@NonNull View view) {
    // The one-argument form uses DataBindingUtil's default component, which is null unless one was
    // set through setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPlateListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlateListBinding)bind(component, view, R.layout.item_trade_layout);
  }
}
