/*
 * Holds the six views of R.layout.item_optional_stock and gives static ways to get a binding for
 * that layout. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those hand the layout
 * id to ViewDataBinding.inflateInternal. bind follows the same route through ViewDataBinding.bind.
 * A concrete subclass finds the views in the inflated tree and passes them to the protected
 * constructor, which sets each field once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_optional_stock that its callers use.
 */
public abstract class SymbolItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rateText;

  protected SymbolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeText,
      LinearLayout itemLayout,
      ImageView markIcon,
      TextView nameText,
      TextView priceText,
      TextView rateText) {
    // The base class must be set up with the component, the root and the count of observed fields
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeText = codeText;
    this.itemLayout = itemLayout;
    this.markIcon = markIcon;
    this.nameText = nameText;
    this.priceText = priceText;
    this.rateText = rateText;
  }

  @NonNull
  public static SymbolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the item's top view. With
    // true, LayoutInflater also adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_optional_stock, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SymbolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymbolItemBinding>inflateInternal(inflater, R.layout.item_optional_stock, root, attachToRoot, component);
  }

  @NonNull
  public static SymbolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_optional_stock, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SymbolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SymbolItemBinding>inflateInternal(inflater, R.layout.item_optional_stock, null, false, component);
  }

  public static SymbolItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SymbolItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an item_optional_stock tree. The layout id lets
    // ViewDataBinding pick the binding class that matches it.
    return (SymbolItemBinding)bind(component, view, R.layout.item_optional_stock);
  }
}
