/*
 * Exposes three TextViews of R.layout.item_trade_layout under its own field names and also passes
 * them, with two more views, up to ItemPlateListBinding, so both classes receive the same view
 * objects. The static inflate and bind overloads resolve a missing component to
 * DataBindingUtil.getDefaultComponent(). They then ask ViewDataBinding to build the binding for
 * item_trade_layout.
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
public abstract class PlateItemBinding2 extends ItemPlateListBinding {
  @NonNull
  public final TextView avgRiseTv;

  @NonNull
  public final TextView blockNameTv;

  @NonNull
  public final TextView strNameTv;

  /**
   * Parameter order is positional and must match the order the ItemPlateListBinding constructor
   * takes. layoutItem and tvPriceChange are handed only to the parent and get no field here.
   */
  protected PlateItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem,
      TextView tvAvgRise,
      TextView tvBlockName,
      TextView tvPriceChange,
      TextView tvStrName) {
    super(_bindingComponent, _root, _localFieldCount, layoutItem, tvAvgRise, tvBlockName, tvPriceChange, tvStrName);
    // Each assignment stores the very object already given to the parent's constructor, not a
    // copy, so changes made through either reference affect one view.
    this.avgRiseTv = tvAvgRise;
    this.blockNameTv = tvBlockName;
    this.strNameTv = tvStrName;
  }

  @NonNull
  public static PlateItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_trade_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PlateItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Only the layout id differs from the other bindings' factories. The concrete type of the
    // result comes from the binding registered for that id.
    return ViewDataBinding.<PlateItemBinding2>inflateInternal(inflater, R.layout.item_trade_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlateItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_trade_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PlateItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlateItemBinding2>inflateInternal(inflater, R.layout.item_trade_layout, null, false, component);
  }

  public static PlateItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PlateItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding built for item_trade_layout is not a
    // PlateItemBinding2.
    return (PlateItemBinding2)bind(component, view, R.layout.item_trade_layout);
  }
}
