/*
 * Declares the two views of the guess banner layout as final public fields and gives static entry
 * points that inflate or bind that layout, returning it typed as this class. The overloads without
 * a component fill in DataBindingUtil's default component and forward to the overloads that take
 * one. Those call inflateInternal or bind with R.layout.guess_banner_layout, so the concrete
 * subclass chosen for that layout id is what comes back. The subclass supplies the dirty-flag
 * handling; this class only holds references.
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

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.banner.GuessBannerView;

/**
 * Views of R.layout.guess_banner_layout that its callers use.
 */
public abstract class GuessBannerBinding extends ViewDataBinding {
  @NonNull
  public final GuessBannerView guessBanner;

  @NonNull
  public final LinearLayout guessLayout;

  protected GuessBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuessBannerView guessBanner,
      LinearLayout guessLayout) {
    // The local field count comes from the subclass and tells the base class how many observable
    // fields to track. GuessBannerLayoutBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.guessBanner = guessBanner;
    this.guessLayout = guessLayout;
  }

  @NonNull
  public static GuessBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component is added here; parent and attach flag pass through unchanged to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.guess_banner_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GuessBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and has the registered mapper build the binding for this
    // layout id. The generic cast therefore relies on that mapper returning a subclass of this
    // type.
    return ViewDataBinding.<GuessBannerBinding>inflateInternal(inflater, R.layout.guess_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GuessBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.guess_banner_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GuessBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached, and the layout
    // params written on its XML root are not applied.
    return ViewDataBinding.<GuessBannerBinding>inflateInternal(inflater, R.layout.guess_banner_layout, null, false, component);
  }

  public static GuessBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GuessBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build for the view. The cast holds
    // only when the view was inflated from guess_banner_layout.
    return (GuessBannerBinding)bind(component, view, R.layout.guess_banner_layout);
  }
}
