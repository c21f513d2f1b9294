/*
 * Binds the three views of the all-collections fragment layout: a pull-to-refresh container, a
 * list and an empty-state container. Instances come from inflate, which builds
 * R.layout.fragment_collection_all, or from bind on an existing tree. The overloads without a
 * component forward with DataBindingUtil's default one.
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
 * Views of R.layout.fragment_collection_all that its callers use.
 */
public abstract class CollectionAllBinding extends ViewDataBinding {
  /**
   * SmartRefreshLayout wrapper. Refresh and load-more listeners are not set here and must be
   * attached by the caller.
   */
  @NonNull
  public final SmartRefreshLayout allRecyclerRefresh;

  /**
   * No adapter is set by this class, so the list shows nothing until the caller attaches one.
   */
  @NonNull
  public final RecyclerView allRecyclerView;

  /**
   * A plain container whose visibility is left entirely to callers. This binding never toggles it.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Each view is stored once in a final field. The subclass must pass them in this order.
   */
  protected CollectionAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout allRecyclerRefresh,
      RecyclerView allRecyclerView,
      LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRecyclerRefresh = allRecyclerRefresh;
    this.allRecyclerView = allRecyclerView;
    this.emptyLayout = emptyLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static CollectionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_all, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CollectionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionAllBinding>inflateInternal(inflater, R.layout.fragment_collection_all, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static CollectionAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_all, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CollectionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionAllBinding>inflateInternal(inflater, R.layout.fragment_collection_all, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_collection_all, since the library matches by layout tag.
   */
  public static CollectionAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CollectionAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollectionAllBinding)bind(component, view, R.layout.fragment_collection_all);
  }
}
