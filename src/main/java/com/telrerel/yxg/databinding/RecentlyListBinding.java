/*
 * Exposes the RecyclerView and SmartRefreshLayout of R.layout.fragment_recently_viewed as final
 * fields, together with static factories that inflate that layout or wrap a view already inflated
 * from it. The non-deprecated overloads add DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id, and the library builds the concrete subclass.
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
 * Views of R.layout.fragment_recently_viewed that its callers use.
 */
public abstract class RecentlyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recentlyRecycler;

  /**
   * Typed as the SmartRefreshLayout widget, so callers can attach its refresh listeners without a
   * cast.
   */
  @NonNull
  public final SmartRefreshLayout recentlyRecyclerRefresh;

  /**
   * The subclass passes the list first and the refresh layout second, matching field order;
   * neither is null-checked here.
   */
  protected RecentlyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recentlyRecycler,
      SmartRefreshLayout recentlyRecyclerRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentlyRecycler = recentlyRecycler;
    this.recentlyRecyclerRefresh = recentlyRecyclerRefresh;
  }

  @NonNull
  public static RecentlyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so a component installed through
    // DataBindingUtil.setDefaultComponent is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_recently_viewed, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecentlyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root the inflated tree is added to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<RecentlyListBinding>inflateInternal(inflater, R.layout.fragment_recently_viewed, root, attachToRoot, component);
  }

  @NonNull
  public static RecentlyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with null root and attachToRoot false, so the caller adds the returned
    // root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_recently_viewed, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecentlyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecentlyListBinding>inflateInternal(inflater, R.layout.fragment_recently_viewed, null, false, component);
  }

  public static RecentlyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RecentlyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds; the cast narrows its
    // ViewDataBinding result to this type.
    return (RecentlyListBinding)bind(component, view, R.layout.fragment_recently_viewed);
  }
}
