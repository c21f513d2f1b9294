/*
 * Gives callers a typed handle for order_empty_layout that exposes no child views, only what
 * ViewDataBinding itself offers. Each static entry either inflates the layout or wraps a tree that
 * is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one, so both paths
 * end in the ViewDataBinding helpers for R.layout.order_empty_layout.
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
 * Views of R.layout.order_empty_layout that its callers use.
 */
public abstract class OrderEmptyLayoutBinding extends ViewDataBinding {
  /**
   * Subclasses pass the local field count straight to ViewDataBinding, where it sets how many
   * observable fields the binding may watch.
   */
  protected OrderEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OrderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.order_empty_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OrderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no effect and the tree is returned
    // detached; a non-null root still lends its layout parameters, as with LayoutInflater.
    return ViewDataBinding.<OrderEmptyLayoutBinding>inflateInternal(inflater, R.layout.order_empty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.order_empty_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OrderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderEmptyLayoutBinding>inflateInternal(inflater, R.layout.order_empty_layout, null, false, component);
  }

  public static OrderEmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OrderEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the binding the library returns for this layout id must
    // be a subclass of it, such as OrderEmptyLayoutBinding2.
    return (OrderEmptyLayoutBinding)bind(component, view, R.layout.order_empty_layout);
  }
}
