/*
 * Abstract binding for R.layout.data_tag_spanner_hotspot that exposes no views, only static ways
 * to obtain a binding. Inflation goes through ViewDataBinding.inflateInternal and wrapping a view
 * goes through ViewDataBinding.bind, both fixed to that layout id. Overloads with no component use
 * DataBindingUtil.getDefaultComponent(). Callers reach the content through the binding's root
 * view.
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
 * Views of R.layout.data_tag_spanner_hotspot that its callers use.
 */
public abstract class DataTagSpannerBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since the layout exposes none; only the local field count is
   * forwarded.
   */
  protected DataTagSpannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DataTagSpannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.data_tag_spanner_hotspot, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DataTagSpannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true.
    return ViewDataBinding.<DataTagSpannerBinding>inflateInternal(inflater, R.layout.data_tag_spanner_hotspot, root, attachToRoot, component);
  }

  @NonNull
  public static DataTagSpannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.data_tag_spanner_hotspot, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DataTagSpannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is returned detached.
    return ViewDataBinding.<DataTagSpannerBinding>inflateInternal(inflater, R.layout.data_tag_spanner_hotspot, null, false, component);
  }

  public static DataTagSpannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DataTagSpannerBinding bind(@NonNull View view, @Nullable Object component) {
    // A null result survives the cast, but another binding class makes it throw
    // ClassCastException.
    return (DataTagSpannerBinding)bind(component, view, R.layout.data_tag_spanner_hotspot);
  }
}
