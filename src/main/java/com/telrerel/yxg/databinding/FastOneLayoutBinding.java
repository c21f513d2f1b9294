/*
 * Declares the views and the banner variable of item_fast_one_layout: a ZyImageView, a container
 * and a title, plus a BannerBean held in mBanner. setBanner is abstract, so a subclass decides how
 * the banner reaches these views. getBanner only returns the stored field. Creation goes through
 * the inflate and bind overloads, which end in inflateInternal or bind with this layout id and use
 * the default component when none is given.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.view.widget.image.ZyImageView;

/**
 * Views of R.layout.item_fast_one_layout that its callers use.
 */
public abstract class FastOneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ZyImageView authorAvatarLarge;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the implementing subclass can write it in setBanner. It stays null until then.
   */
  @Bindable
  protected BannerBean mBanner;

  /**
   * The views are stored unchanged in final fields, so they stay the same for the life of the
   * binding.
   */
  protected FastOneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZyImageView authorAvatarLarge,
      LinearLayout container,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatarLarge = authorAvatarLarge;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must keep mBanner in step with the value passed here, or getBanner will return
   * a stale bean.
   */
  public abstract void setBanner(@Nullable BannerBean banner);

  @Nullable
  public BannerBean getBanner() {
    return mBanner;
  }

  @NonNull
  public static FastOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_fast_one_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FastOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, and the binding is still what gets
    // returned, not root.
    return ViewDataBinding.<FastOneLayoutBinding>inflateInternal(inflater, R.layout.item_fast_one_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FastOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_fast_one_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FastOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching leave the caller to place getRoot() in a hierarchy.
    return ViewDataBinding.<FastOneLayoutBinding>inflateInternal(inflater, R.layout.item_fast_one_layout, null, false, component);
  }

  public static FastOneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FastOneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only for the root view inflated from item_fast_one_layout.
    return (FastOneLayoutBinding)bind(component, view, R.layout.item_fast_one_layout);
  }
}
