/*
 * Holds typed references to eight views of the activity_topic_circle_stock layout: a content list
 * inside a refresh container, a status view, and a title bar with an icon and two text lines.
 * Static factories inflate the layout or wrap an already inflated view of it. The overloads
 * without a component look up DataBindingUtil's default component and delegate to the deprecated
 * ones, which alone call into ViewDataBinding. Every factory thus ends in the binding registered
 * for this layout. The fields are final, assigned once, and fixed for the binding's lifetime.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of R.layout.activity_topic_circle_stock that its callers use.
 */
public abstract class BaseTitleSubBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * The subclass passes the views in this exact order. tvMainTitle and tvSubTitle are both
   * TextView, so a swapped argument compiles silently but binds the wrong text.
   */
  protected BaseTitleSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRecycler,
      ImageView ivTitleBarLeft,
      LinearLayout rootLayout,
      SmartRefreshLayout smartRefreshLayout,
      StatusView statusView,
      ConstraintLayout titleBar,
      TextView tvMainTitle,
      TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecycler = contentRecycler;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.rootLayout = rootLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static BaseTitleSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil's default component may be null; it is handed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_stock, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BaseTitleSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root receives the new view. Otherwise root only supplies layout
    // parameters, and the caller must add the view.
    return ViewDataBinding.<BaseTitleSubBinding>inflateInternal(inflater, R.layout.activity_topic_circle_stock, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTitleSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_stock, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BaseTitleSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view carries no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<BaseTitleSubBinding>inflateInternal(inflater, R.layout.activity_topic_circle_stock, null, false, component);
  }

  public static BaseTitleSubBinding bind(@NonNull View view) {
    // Valid only for a view inflated from this layout; a view from any other layout does not map
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BaseTitleSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id resolving to a subclass of this class.
    return (BaseTitleSubBinding)bind(component, view, R.layout.activity_topic_circle_stock);
  }
}
