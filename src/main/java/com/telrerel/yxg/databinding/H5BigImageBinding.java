/*
 * Declares the single ViewPager of the full-size image screen and gives typed inflate and bind
 * helpers for R.layout.activity_h5_big_image. Each helper without a component argument uses
 * DataBindingUtil's default component and forwards to one that takes it. Those overloads call
 * inflateInternal or bind with this layout id, so the object returned is the concrete subclass
 * tied to that layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_h5_big_image that its callers use.
 */
public abstract class H5BigImageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  protected H5BigImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    // The local field count is forwarded unchanged to ViewDataBinding, which sizes its observer
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static H5BigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; parent and attach flag are the caller's.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_h5_big_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static H5BigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_h5_big_image and asks the mapper for its binding; the generic type fixes
    // the return type to H5BigImageBinding.
    return ViewDataBinding.<H5BigImageBinding>inflateInternal(inflater, R.layout.activity_h5_big_image, root, attachToRoot, component);
  }

  @NonNull
  public static H5BigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_h5_big_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static H5BigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent with attachToRoot false returns a root that belongs to no ViewGroup yet.
    return ViewDataBinding.<H5BigImageBinding>inflateInternal(inflater, R.layout.activity_h5_big_image, null, false, component);
  }

  public static H5BigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static H5BigImageBinding bind(@NonNull View view, @Nullable Object component) {
    // bind maps an existing view tree instead of inflating one. The layout id selects the binding
    // class, and the cast assumes it matches.
    return (H5BigImageBinding)bind(component, view, R.layout.activity_h5_big_image);
  }
}
