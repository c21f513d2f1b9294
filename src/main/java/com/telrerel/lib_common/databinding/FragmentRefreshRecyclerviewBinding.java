/*
 * Exposes typed references to the views of fragment_refresh_recyclerview, together with the static
 * calls that inflate or bind that layout. The views are a RelativeLayout root, a
 * SmartRefreshLayout, a RecyclerView, a second RelativeLayout and an ImageView. Inflate and bind
 * overloads without a component forward DataBindingUtil's default component to the overloads that
 * take one, which call inflateInternal or the base bind with the layout id. The refresh layout is
 * reachable under two field names that point to one object.
 */
package com.telrerel.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRefreshRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * The refresh layout under the name the list fragments use.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Parameter order differs from field order: the refresh layout comes second and the root third.
   * Callers must pass arguments in the order listed here, not the order the fields are declared.
   */
  protected FragmentRefreshRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      RelativeLayout viewRoot, RelativeLayout relativeLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // refreshLayout and smartRefreshLayout receive the same reference, so anything set through
    // one, such as a listener, is seen through the other.
    this.refreshLayout = smartRefreshLayout;
    this.relativeLayout = relativeLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static FragmentRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. root supplies layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRefreshRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_refresh_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent, so the caller adds the binding's root to a
    // container.
    return ViewDataBinding.<FragmentRefreshRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_refresh_recyclerview, null, false, component);
  }

  public static FragmentRefreshRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentRefreshRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding over a view tree that already exists. The cast assumes the tree came from
    // fragment_refresh_recyclerview.
    return (FragmentRefreshRecyclerviewBinding)bind(component, view, R.layout.fragment_refresh_recyclerview);
  }
}
