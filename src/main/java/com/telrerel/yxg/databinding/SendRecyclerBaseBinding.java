/*
 * Gives typed access to the RecyclerView, the SmartRefreshLayout and the ZyTitleBar of the
 * activity_my_send layout. The static inflate overloads reach ViewDataBinding.inflateInternal and
 * the bind overloads reach the base bind, both with that layout id.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed. SendRecyclerBinding
 * is the concrete class: it maps the views and passes them to the protected constructor in the
 * order list, refresh layout, title bar.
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
 * Views of R.layout.activity_my_send that its callers use.
 */
public abstract class SendRecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sendRecycler;

  @NonNull
  public final SmartRefreshLayout sendRecyclerRefresh;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * This parameter order differs from the slot order in SendRecyclerBinding, so a new view needs a
   * matching position in both places.
   */
  protected SendRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView sendRecycler,
      SmartRefreshLayout sendRecyclerRefresh,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendRecycler = sendRecycler;
    this.sendRecyclerRefresh = sendRecyclerRefresh;
    this.titleBar = titleBar;
  }

  @NonNull
  public static SendRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root with attachToRoot false only borrows root to build layout parameters, and
    // adding the view stays with the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_send, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SendRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendRecyclerBaseBinding>inflateInternal(inflater, R.layout.activity_my_send, root, attachToRoot, component);
  }

  @NonNull
  public static SendRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops the layout_ attributes on the root element of
    // activity_my_send.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_send, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SendRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SendRecyclerBaseBinding>inflateInternal(inflater, R.layout.activity_my_send, null, false, component);
  }

  public static SendRecyclerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SendRecyclerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root view of an inflated activity_my_send hierarchy for the cast to this type
    // to hold.
    return (SendRecyclerBaseBinding)bind(component, view, R.layout.activity_my_send);
  }
}
