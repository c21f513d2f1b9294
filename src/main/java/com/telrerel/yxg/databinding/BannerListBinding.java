/*
 * Holds typed references to four views of the fragment_trade_not_login layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * matching deprecated overload, which does the actual inflate or bind through ViewDataBinding.
 * Both routes therefore end in the same binding object for the same layout. The four view fields
 * are set once in the constructor and cannot change afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of R.layout.fragment_trade_not_login that its callers use.
 */
public abstract class BannerListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOpenAccount;

  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final StatusView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass in the views they have already located. _localFieldCount tells the base class
   * how many observable fields it must track for change callbacks.
   */
  protected BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOpenAccount,
      ConvenientBanner convenientBanner,
      StatusView emptyView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenAccount = btnOpenAccount;
    this.convenientBanner = convenientBanner;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil and may be null; it is
    // passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trade_not_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and the caller must add the view itself.
    return ViewDataBinding.<BannerListBinding>inflateInternal(inflater, R.layout.fragment_trade_not_login, root, attachToRoot, component);
  }

  @NonNull
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_trade_not_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view whose layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<BannerListBinding>inflateInternal(inflater, R.layout.fragment_trade_not_login, null, false, component);
  }

  public static BannerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BannerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout resolves to a subclass of this type.
    return (BannerListBinding)bind(component, view, R.layout.fragment_trade_not_login);
  }
}
