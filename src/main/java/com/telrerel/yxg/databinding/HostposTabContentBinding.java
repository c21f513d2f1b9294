/*
 * Declares the base type for bindings of the tab content list layout, together with the factories
 * that create them. Each inflate and bind overload either supplies DataBindingUtil's default
 * component and forwards, or passes the layout id and component to the library. The concrete
 * binding is then chosen by the library from that layout id. The type exposes no views of its own,
 * so callers use the root held by ViewDataBinding.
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
 * Views of R.layout.hostpos_tab_content_list that its callers use.
 */
public abstract class HostposTabContentBinding extends ViewDataBinding {
  /**
   * _localFieldCount sets how many observable fields ViewDataBinding tracks.
   * HostposTabContentListBinding passes 0.
   */
  protected HostposTabContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HostposTabContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which the library keeps once it is set, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hostpos_tab_content_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HostposTabContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the null-parent overload below; both use the content list
    // layout id, and that id decides the binding class created.
    return ViewDataBinding.<HostposTabContentBinding>inflateInternal(inflater, R.layout.hostpos_tab_content_list, root, attachToRoot, component);
  }

  @NonNull
  public static HostposTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that uses no parent and does not attach, so the caller must add the
    // returned root to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hostpos_tab_content_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HostposTabContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HostposTabContentBinding>inflateInternal(inflater, R.layout.hostpos_tab_content_list, null, false, component);
  }

  public static HostposTabContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HostposTabContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type; this holds only when the view came from the content
    // list layout.
    return (HostposTabContentBinding)bind(component, view, R.layout.hostpos_tab_content_list);
  }
}
