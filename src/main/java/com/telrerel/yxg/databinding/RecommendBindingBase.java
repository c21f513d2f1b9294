/*
 * Exposes the RecyclerView, SmartRefreshLayout and StatusView of
 * R.layout.fragment_collection_recommend as final fields, plus static factories that inflate that
 * layout or wrap an already inflated view. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the library
 * builds RecommendBinding to fill the fields.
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
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of R.layout.fragment_collection_recommend that its callers use.
 */
public abstract class RecommendBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as the app's own StatusView widget, so callers reach its methods without a cast.
   */
  @NonNull
  public final StatusView statusView;

  /**
   * The subclass supplies the three views in field order; none is null-checked here.
   */
  protected RecommendBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recommendRecycler,
      SmartRefreshLayout refreshLayout,
      StatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendRecycler = recommendRecycler;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @NonNull
  public static RecommendBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so one installed through DataBindingUtil.setDefaultComponent
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_recommend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecommendBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gets the inflated tree only when attachToRoot is true; otherwise it only supplies
    // layout params for the root element.
    return ViewDataBinding.<RecommendBindingBase>inflateInternal(inflater, R.layout.fragment_collection_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static RecommendBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_recommend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecommendBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecommendBindingBase>inflateInternal(inflater, R.layout.fragment_collection_recommend, null, false, component);
  }

  public static RecommendBindingBase bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RecommendBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast narrows the library's ViewDataBinding
    // result to this type.
    return (RecommendBindingBase)bind(component, view, R.layout.fragment_collection_recommend);
  }
}
