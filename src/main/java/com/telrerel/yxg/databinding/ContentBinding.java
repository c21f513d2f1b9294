/*
 * Supplies inflate and bind entry points for R.layout.activity_stock_info_content without exposing
 * any of its views as fields, so callers work from the root view that ViewDataBinding holds. Each
 * overload without a component adds DataBindingUtil.getDefaultComponent() and calls the one that
 * takes it. That overload passes the fixed layout id to ViewDataBinding.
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
 * Views of R.layout.activity_stock_info_content that its callers use.
 */
public abstract class ContentBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, because there are no view fields to assign.
   */
  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; if root is null, attachToRoot has no parent to attach to.
   */
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_stock_info_content, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_stock_info_content and builds its binding together.
    return ViewDataBinding.<ContentBinding>inflateInternal(inflater, R.layout.activity_stock_info_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_stock_info_content, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentBinding>inflateInternal(inflater, R.layout.activity_stock_info_content, null, false, component);
  }

  /**
   * Maps the views of a tree already inflated from this layout.
   */
  public static ContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binder, and the result is cast to this type.
    return (ContentBinding)bind(component, view, R.layout.activity_stock_info_content);
  }
}
