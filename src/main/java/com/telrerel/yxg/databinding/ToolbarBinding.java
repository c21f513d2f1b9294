/*
 * Holds four TextViews of R.layout.package_content_layout as final fields, which a subclass
 * supplies through the protected constructor. Each inflate and bind overload names that layout id.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms, which call into ViewDataBinding.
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
 * Views of R.layout.package_content_layout that its callers use.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView serviceTime;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderNo,
      TextView packageName,
      TextView payPrice,
      TextView serviceTime) {
    // The base constructor runs first; after that, each view is stored once in its final field and
    // cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderNo = orderNo;
    this.packageName = packageName;
    this.payPrice = payPrice;
    this.serviceTime = serviceTime;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root provides layout parameters, and attachToRoot decides whether the inflated tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.package_content_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed straight to inflateInternal and may be null.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.package_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the returned root still has to be placed in a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.package_content_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.package_content_layout, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it; view is expected to be the root of
    // that layout.
    return (ToolbarBinding)bind(component, view, R.layout.package_content_layout);
  }
}
