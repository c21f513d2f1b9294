/*
 * Holds the five views of R.layout.item_remove_optional_stock that form a selectable symbol row:
 * choose and top icons, a choose container, and code and name texts. A subclass builds it by
 * passing the already-found views to the protected constructor. The static inflate and bind
 * overloads resolve to the same layout id and return the binding under this type.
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
 * Views of R.layout.item_remove_optional_stock that its callers use.
 */
public abstract class ItemSymbolSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView topImage;

  /**
   * Views must be passed in the order of the parameter list; the constructor only stores them, and
   * each field is final, so they cannot be swapped later.
   */
  protected ItemSymbolSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chooseImage,
      LinearLayout chooseLayout,
      TextView codeText,
      TextView nameText,
      ImageView topImage) {
    // _localFieldCount tells the base binding how many observable fields a subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseImage = chooseImage;
    this.chooseLayout = chooseLayout;
    this.codeText = codeText;
    this.nameText = nameText;
    this.topImage = topImage;
  }

  @NonNull
  public static ItemSymbolSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is used whenever the caller passes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_remove_optional_stock, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSymbolSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_remove_optional_stock under root, attaching it only if attachToRoot is true,
    // and returns it as this binding type.
    return ViewDataBinding.<ItemSymbolSelectBinding>inflateInternal(inflater, R.layout.item_remove_optional_stock, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSymbolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_remove_optional_stock, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSymbolSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null root and false produces a detached view; the caller must add it to a parent
    // itself.
    return ViewDataBinding.<ItemSymbolSelectBinding>inflateInternal(inflater, R.layout.item_remove_optional_stock, null, false, component);
  }

  public static ItemSymbolSelectBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSymbolSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_remove_optional_stock.
    return (ItemSymbolSelectBinding)bind(component, view, R.layout.item_remove_optional_stock);
  }
}
