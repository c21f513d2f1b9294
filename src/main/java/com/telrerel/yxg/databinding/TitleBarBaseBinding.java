/*
 * Holds the single ZyTitleBar of R.layout.activity_no_permission. Callers get a binding by
 * inflating that layout or by binding an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one, and all of them end in
 * ViewDataBinding with this layout id. A concrete subclass finds the title bar in the tree and
 * passes it to the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_no_permission that its callers use.
 */
public abstract class TitleBarBaseBinding extends ViewDataBinding {
  @NonNull
  public final ZyTitleBar titleBar;

  protected TitleBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZyTitleBar titleBar) {
    // The base class is set up with the component, root and observed-field count before the title
    // bar reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true also adds the inflated layout to root. With false, root only shapes its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_no_permission, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TitleBarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBarBaseBinding>inflateInternal(inflater, R.layout.activity_no_permission, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_no_permission, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TitleBarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree comes back detached, without
    // layout parameters from a parent.
    return ViewDataBinding.<TitleBarBaseBinding>inflateInternal(inflater, R.layout.activity_no_permission, null, false, component);
  }

  public static TitleBarBaseBinding bind(@NonNull View view) {
    // Uses the default component so bind(view) matches bind(view, component) with that default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TitleBarBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_no_permission tree, because
    // ViewDataBinding picks the binding class from the layout id.
    return (TitleBarBaseBinding)bind(component, view, R.layout.activity_no_permission);
  }
}
