/*
 * Declares fourteen typed view fields for R.layout.activity_topic_circle_search and the static
 * methods that produce a binding for it. A concrete subclass maps the views and hands them to the
 * protected constructor, which stores each in a final field, so the references never change after
 * construction. Every inflate and bind overload resolves through the data binding library with
 * that layout id, using the default component when none is given.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Views of R.layout.activity_topic_circle_search that its callers use.
 */
public abstract class ActivityTopicCircleSearchBinding extends ViewDataBinding {
  /**
   * Fields appear in the same order as the constructor parameters; a subclass passing views must
   * keep that order, since several share a type and a swap would still compile.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivNoMessage;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvNoMessageTitle;

  @NonNull
  public final TextView tvTeacher;

  /**
   * _localFieldCount tells ViewDataBinding how many observables the subclass will watch.
   */
  protected ActivityTopicCircleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear,
      RecyclerView recyclerView,
      EditText etSearch,
      ImageView ivNoMessage,
      TextView tvSearch,
      ImageView ivArrow,
      ImageView ivBack,
      LinearLayout llEmpty,
      LinearLayout llTeacher,
      SmartRefreshLayout refreshLayout,
      StatusView statusView,
      LinearLayout topLayout,
      TextView tvNoMessageTitle,
      TextView tvTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.etSearch = etSearch;
    this.ivNoMessage = ivNoMessage;
    this.tvSearch = tvSearch;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.llTeacher = llTeacher;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
    this.tvNoMessageTitle = tvNoMessageTitle;
    this.tvTeacher = tvTeacher;
  }

  @NonNull
  public static ActivityTopicCircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTopicCircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is whatever binding the library builds for this layout, cast to this type.
    return ViewDataBinding.<ActivityTopicCircleSearchBinding>inflateInternal(inflater, R.layout.activity_topic_circle_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicCircleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the caller attaches the view later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTopicCircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTopicCircleSearchBinding>inflateInternal(inflater, R.layout.activity_topic_circle_search, null, false, component);
  }

  public static ActivityTopicCircleSearchBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, reusing a binding stored on it if present.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTopicCircleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps R.layout.activity_topic_circle_search to a subclass of
    // this type.
    return (ActivityTopicCircleSearchBinding)bind(component, view, R.layout.activity_topic_circle_search);
  }
}
