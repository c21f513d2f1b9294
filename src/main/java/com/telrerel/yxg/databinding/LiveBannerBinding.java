/*
 * Abstract binding type for the item_zs_live_banner_layout layout. It exposes three image views, a
 * ZYBannerView, a container and a "more" view as final fields assigned once from the subclass
 * constructor. The static factories inflate or bind that layout through the data binding runtime
 * and return the concrete subclass it builds, typed as this base.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.banner.ZYBannerView;

/**
 * Views of R.layout.item_zs_live_banner_layout that its callers use.
 */
public abstract class LiveBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLiveFirst;

  @NonNull
  public final ImageView ivLiveSecond;

  @NonNull
  public final ImageView ivLiveThird;

  @NonNull
  public final ZYBannerView liveBanner;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final View liveMore;

  /**
   * Views arrive in a fixed parameter order that a subclass must match. Passing them in another
   * order assigns a view to the wrong field without any error, provided the types still fit.
   */
  protected LiveBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLiveFirst,
      ImageView ivLiveSecond,
      ImageView ivLiveThird,
      ZYBannerView liveBanner,
      LinearLayout liveLayout,
      View liveMore) {
    // The observable-field count goes straight to ViewDataBinding before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLiveFirst = ivLiveFirst;
    this.ivLiveSecond = ivLiveSecond;
    this.ivLiveThird = ivLiveThird;
    this.liveBanner = liveBanner;
    this.liveLayout = liveLayout;
    this.liveMore = liveMore;
  }

  @NonNull
  public static LiveBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_zs_live_banner_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LiveBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates item_zs_live_banner_layout, attaching it to root only when attachToRoot
    // is true, and returns its binding for that layout id.
    return ViewDataBinding.<LiveBannerBinding>inflateInternal(inflater, R.layout.item_zs_live_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_zs_live_banner_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LiveBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return ViewDataBinding.<LiveBannerBinding>inflateInternal(inflater, R.layout.item_zs_live_banner_layout, null, false, component);
  }

  public static LiveBannerBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LiveBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException is thrown if the runtime's binding for view is not a LiveBannerBinding.
    return (LiveBannerBinding)bind(component, view, R.layout.item_zs_live_banner_layout);
  }
}
