/*
 * Gives callers typed access to the RecyclerView, SmartRefreshLayout and ConstraintLayout of
 * R.layout.fragment_optional_market, plus static inflate and bind factories. Inflate overloads
 * without a component fall through to versions that take one, and those pass the fixed layout id
 * to ViewDataBinding.inflateInternal. The bind pair does the same through ViewDataBinding.bind.
 * MarketListBinding is the subclass shown here that fills the three fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_optional_market that its callers use.
 */
public abstract class MarketListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected MarketListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static MarketListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the current default component and changes nothing else.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_optional_market, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MarketListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MarketListBaseBinding>inflateInternal(inflater, R.layout.fragment_optional_market, root, attachToRoot, component);
  }

  @NonNull
  public static MarketListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_optional_market, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MarketListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root view is placed.
    return ViewDataBinding.<MarketListBaseBinding>inflateInternal(inflater, R.layout.fragment_optional_market, null, false, component);
  }

  public static MarketListBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MarketListBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against fragment_optional_market. The cast expects the binding found
    // for that view to be a MarketListBaseBinding.
    return (MarketListBaseBinding)bind(component, view, R.layout.fragment_optional_market);
  }
}
