/*
 * Provides the RecyclerView, SmartRefreshLayout and ZyTitleBar of R.layout.activity_notice_center
 * as final fields, plus static factories to inflate that layout or bind an existing tree.
 * Component-free calls pass DataBindingUtil's default component to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_notice_center. The concrete instance returned, such as
 * ActivityNoticeCenterBinding2, has set each field through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_notice_center that its callers use.
 */
public abstract class ActivityNoticeCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * Parameter order is recyclerView, refreshLayout, titleBar, matched by
   * ActivityNoticeCenterBinding2 passing slots 2, 3, 1. _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  protected ActivityNoticeCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; root gives layout params, and attachToRoot true also inserts the
    // view into root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notice_center, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeCenterBinding>inflateInternal(inflater, R.layout.activity_notice_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notice_center, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeCenterBinding>inflateInternal(inflater, R.layout.activity_notice_center, null, false, component);
  }

  public static ActivityNoticeCenterBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_notice_center tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityNoticeCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another class returned by the lookup would make this cast throw
    // ClassCastException.
    return (ActivityNoticeCenterBinding)bind(component, view, R.layout.activity_notice_center);
  }
}
