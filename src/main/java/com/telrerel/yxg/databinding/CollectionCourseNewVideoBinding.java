/*
 * Binds the course video collection fragment's views as final fields. These are two lists each
 * with a container, a text view, a refresh container and a StatusView. The static inflate
 * overloads build them from R.layout.collection_course_new_video_fragment, while bind wraps an
 * existing tree. Overloads lacking a component use DataBindingUtil's default one. The fields are
 * not in alphabetical order, and the constructor takes them in the same unusual order.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of R.layout.collection_course_new_video_fragment that its callers use.
 */
public abstract class CollectionCourseNewVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView emptyView;

  /**
   * One of two RecyclerViews. Each needs its own adapter from the caller, since none is set here.
   */
  @NonNull
  public final RecyclerView rightRecycler;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Held by reference only. This binding never calls it.
   */
  @NonNull
  public final StatusView statusView;

  /**
   * Parameter order is rightLayout, emptyView, rightRecycler, contentLayout, leftRecycler,
   * refreshLayout, statusView. A subclass that swaps the two RecyclerViews or the two
   * LinearLayouts would compile yet bind the wrong views.
   */
  protected CollectionCourseNewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rightLayout,
      TextView emptyView,
      RecyclerView rightRecycler,
      LinearLayout contentLayout,
      RecyclerView leftRecycler,
      SmartRefreshLayout refreshLayout,
      StatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightLayout = rightLayout;
    this.emptyView = emptyView;
    this.rightRecycler = rightRecycler;
    this.contentLayout = contentLayout;
    this.leftRecycler = leftRecycler;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  /**
   * Forwards with DataBindingUtil's default component. attachToRoot true adds the tree to root.
   */
  @NonNull
  public static CollectionCourseNewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.collection_course_new_video_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CollectionCourseNewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionCourseNewVideoBinding>inflateInternal(inflater, R.layout.collection_course_new_video_fragment, root, attachToRoot, component);
  }

  /**
   * Detached inflate, with a null parent, so no parent layout params apply.
   */
  @NonNull
  public static CollectionCourseNewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.collection_course_new_video_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CollectionCourseNewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCourseNewVideoBinding>inflateInternal(inflater, R.layout.collection_course_new_video_fragment, null, false, component);
  }

  /**
   * Expects a view inflated from collection_course_new_video_fragment.
   */
  public static CollectionCourseNewVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CollectionCourseNewVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollectionCourseNewVideoBinding)bind(component, view, R.layout.collection_course_new_video_fragment);
  }
}
