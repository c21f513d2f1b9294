/*
 * Holds the public views of fragment_collection_shortvideo and the static factories for its
 * binding. Each inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_collection_shortvideo layout id. DataBindingUtil then
 * builds VideoBinding, which passes the views up through the protected constructor. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_collection_shortvideo that its callers use.
 */
public abstract class VideoBindingBase extends ViewDataBinding {
  /**
   * Assigned once from the view with id empty_layout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * The list view with id video_recycler.
   */
  @NonNull
  public final RecyclerView videoRecycler;

  /**
   * The SmartRefreshLayout with id video_recycler_refresh.
   */
  @NonNull
  public final SmartRefreshLayout videoRecyclerRefresh;

  /**
   * _localFieldCount is the number of observed fields ViewDataBinding reserves room for;
   * VideoBinding passes 0.
   */
  protected VideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout,
      RecyclerView videoRecycler,
      SmartRefreshLayout videoRecyclerRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.videoRecycler = videoRecycler;
    this.videoRecyclerRefresh = videoRecyclerRefresh;
  }

  @NonNull
  public static VideoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_shortvideo, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VideoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true, and returns the binding the mapper
    // builds for this layout id.
    return ViewDataBinding.<VideoBindingBase>inflateInternal(inflater, R.layout.fragment_collection_shortvideo, root, attachToRoot, component);
  }

  @NonNull
  public static VideoBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_shortvideo, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VideoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<VideoBindingBase>inflateInternal(inflater, R.layout.fragment_collection_shortvideo, null, false, component);
  }

  public static VideoBindingBase bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VideoBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The result is cast because the lookup for this layout id returns a VideoBinding typed as a
    // general binding.
    return (VideoBindingBase)bind(component, view, R.layout.fragment_collection_shortvideo);
  }
}
