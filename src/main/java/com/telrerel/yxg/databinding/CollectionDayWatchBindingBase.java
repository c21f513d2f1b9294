/*
 * Declares the three views of the day-watch collection layout as final typed fields: two lists and
 * a refresh container. The static inflate overloads build the tree from
 * R.layout.fragment_collection_day_watch_video, and bind wraps an existing one. The object
 * returned is whatever the library's mapper builds for the layout tag, such as
 * CollectionDayWatchBinding.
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

/**
 * Views of R.layout.fragment_collection_day_watch_video that its callers use.
 */
public abstract class CollectionDayWatchBindingBase extends ViewDataBinding {
  /**
   * Fed from bindings slot 1 by the subclass. No adapter is set here.
   */
  @NonNull
  public final RecyclerView dayVideoRecycler;

  /**
   * Fed from bindings slot 2, and it has no adapter until the caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Fed from bindings slot 3. Its refresh listeners come from the caller.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * CollectionDayWatchBinding calls this with 0 local fields and views cast from its mapped array.
   * The argument order must match slots 1, 2 and 3.
   */
  protected CollectionDayWatchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dayVideoRecycler,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayVideoRecycler = dayVideoRecycler;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Declared to return the abstract base, but the runtime object is the subclass the mapper
   * builds. Uses DataBindingUtil's default component.
   */
  @NonNull
  public static CollectionDayWatchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_day_watch_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CollectionDayWatchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionDayWatchBindingBase>inflateInternal(inflater, R.layout.fragment_collection_day_watch_video, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static CollectionDayWatchBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_day_watch_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CollectionDayWatchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionDayWatchBindingBase>inflateInternal(inflater, R.layout.fragment_collection_day_watch_video, null, false, component);
  }

  /**
   * The view must come from fragment_collection_day_watch_video, because the library matches it by
   * layout tag.
   */
  public static CollectionDayWatchBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CollectionDayWatchBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (CollectionDayWatchBindingBase)bind(component, view, R.layout.fragment_collection_day_watch_video);
  }
}
