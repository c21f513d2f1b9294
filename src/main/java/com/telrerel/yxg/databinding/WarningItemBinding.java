/*
 * Exposes the single TextView of R.layout.item_warning_tip. Each short inflate or bind overload
 * adds DataBindingUtil's default component and forwards to its longer overload, which hands the
 * layout id to ViewDataBinding to build the binding.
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
 * Views of R.layout.item_warning_tip that its callers use.
 */
public abstract class WarningItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so callers can keep this reference for the
   * life of the binding.
   */
  @NonNull
  public final TextView tipView;

  protected WarningItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipView = tipView;
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_warning_tip, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<WarningItemBinding>inflateInternal(inflater, R.layout.item_warning_tip, root, attachToRoot, component);
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_warning_tip, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout's own layout_* attributes are not resolved against any
    // container.
    return ViewDataBinding.<WarningItemBinding>inflateInternal(inflater, R.layout.item_warning_tip, null, false, component);
  }

  public static WarningItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WarningItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_warning_tip; the cast assumes the binding found for it is this
    // type.
    return (WarningItemBinding)bind(component, view, R.layout.item_warning_tip);
  }
}
