/*
 * Abstract binding type for the fragment_short_video layout that exposes the list, its
 * pull-to-refresh container and a status view as fields set once in the constructor. The static
 * factories inflate or bind that layout through the data binding runtime and return the subclass
 * it creates for the layout id.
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
 * Views of R.layout.fragment_short_video that its callers use.
 */
public abstract class ListStatusBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusView;

  /**
   * A subclass passes the three views found in the inflated tree along with its observable-field
   * count. The fields are final, so they point at the same views for the binding's whole life.
   */
  protected ListStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      StatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout inflated is fragment_short_video; the runtime chooses the concrete subclass and
    // returns it typed as this base.
    return ViewDataBinding.<ListStatusBinding>inflateInternal(inflater, R.layout.fragment_short_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false give a detached root that the caller must place itself.
    return ViewDataBinding.<ListStatusBinding>inflateInternal(inflater, R.layout.fragment_short_video, null, false, component);
  }

  public static ListStatusBinding bind(@NonNull View view) {
    // Forwards the default component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ListStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's binding is not a ListStatusBinding, the cast throws ClassCastException.
    return (ListStatusBinding)bind(component, view, R.layout.fragment_short_video);
  }
}
