/*
 * Defines the no_data_column binding type with no view fields of its own, plus static entry points
 * that inflate or bind the layout through the library. The object returned is built by the binder
 * mapper for the layout id, such as NoDataColumnBinding2, and reaches callers typed as this
 * abstract class.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.no_data_column that its callers use.
 */
public abstract class NoDataColumnBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; subclasses choose the local field count, and
   * NoDataColumnBinding2 passes 0.
   */
  protected NoDataColumnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NoDataColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component and then follows the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.no_data_column, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NoDataColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoDataColumnBinding>inflateInternal(inflater, R.layout.no_data_column, root, attachToRoot, component);
  }

  @NonNull
  public static NoDataColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.no_data_column, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NoDataColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the inflated root is returned with no parent.
    return ViewDataBinding.<NoDataColumnBinding>inflateInternal(inflater, R.layout.no_data_column, null, false, component);
  }

  public static NoDataColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NoDataColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for the view is not of this type.
    return (NoDataColumnBinding)bind(component, view, R.layout.no_data_column);
  }
}
