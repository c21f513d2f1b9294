/*
 * Holds typed references to seven views of the activity_topic_circle_teacher layout, among them a
 * list, a refresh container, a status view and a title bar. It provides static factories that
 * inflate the layout or attach to an already inflated view. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * are the only ones that call into ViewDataBinding, so both paths produce the binding registered
 * for this layout. Every view field is final and assigned once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of R.layout.activity_topic_circle_teacher that its callers use.
 */
public abstract class BaseNoMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivNoMessage;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusLayout;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView tvNoMessageTitle;

  /**
   * The subclass supplies the seven views in this parameter order. Passing them in a different
   * order mixes up fields of the same type, or fails when the types do not match.
   */
  protected BaseNoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      ImageView ivNoMessage,
      LinearLayout emptyView,
      SmartRefreshLayout refreshLayout,
      StatusView statusLayout,
      ZyTitleBar titleBar,
      TextView tvNoMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.ivNoMessage = ivNoMessage;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.tvNoMessageTitle = tvNoMessageTitle;
  }

  @NonNull
  public static BaseNoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if none was registered with DataBindingUtil; it is passed
    // through as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_teacher, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BaseNoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view joins root. When it is false, root only shapes the
    // layout parameters.
    return ViewDataBinding.<BaseNoMessageBinding>inflateInternal(inflater, R.layout.activity_topic_circle_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static BaseNoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_circle_teacher, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BaseNoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view has no layout parameters from a container
    // until the caller adds it somewhere.
    return ViewDataBinding.<BaseNoMessageBinding>inflateInternal(inflater, R.layout.activity_topic_circle_teacher, null, false, component);
  }

  public static BaseNoMessageBinding bind(@NonNull View view) {
    // Works only on a view that was inflated from this layout; other views do not map to this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BaseNoMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this class.
    return (BaseNoMessageBinding)bind(component, view, R.layout.activity_topic_circle_teacher);
  }
}
