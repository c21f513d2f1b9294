/*
 * Exposes the refresh layout, list and empty view of the fragment_collection_course layout as
 * typed fields. Static factories inflate the layout or bind an existing tree, each ending in a
 * ViewDataBinding helper keyed by the layout id. That helper returns the concrete subclass, which
 * sets the fields through the protected constructor. Overloads lacking a component argument use
 * DataBindingUtil's default component.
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
 * Views of R.layout.fragment_collection_course that its callers use.
 */
public abstract class FragmentCollectionCourseBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout courseRecyclerRefresh;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Parameters must arrive in this order, since each is stored straight into the field of the same
   * name.
   */
  protected FragmentCollectionCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout courseRecyclerRefresh,
      RecyclerView courseRecyclerView,
      LinearLayout emptyView) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.courseRecyclerRefresh = courseRecyclerRefresh;
    this.courseRecyclerView = courseRecyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentCollectionCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With root non-null and attachToRoot true, the inflated tree is added to root; otherwise it
    // is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_course, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCollectionCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class is instantiated.
    return ViewDataBinding.<FragmentCollectionCourseBinding>inflateInternal(inflater, R.layout.fragment_collection_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component, equivalent to passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_course, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCollectionCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent means layout_ attributes on the layout's root are not applied.
    return ViewDataBinding.<FragmentCollectionCourseBinding>inflateInternal(inflater, R.layout.fragment_collection_course, null, false, component);
  }

  public static FragmentCollectionCourseBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from fragment_collection_course.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCollectionCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds via the layout id and casts the result to this type.
    return (FragmentCollectionCourseBinding)bind(component, view, R.layout.fragment_collection_course);
  }
}
