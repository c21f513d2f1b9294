/*
 * Typed holder for the item_fast_content layout. It exposes an image view, the root LinearLayout
 * and a title text view, plus a bindable BannerBean that drives them. Callers hand in a banner
 * through the abstract setBanner, which a subclass implements to store it in mBanner and schedule
 * a rebind; getBanner reads the stored value back. The static inflate and bind methods create
 * instances from a LayoutInflater or an existing view, and fill in DataBindingUtil's default
 * component when none is given.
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

public abstract class ItemFastContentBinding extends ViewDataBinding {
  @NonNull
  public final ZyImageView authorAvatarLarge;

  @NonNull
  public final LinearLayout itemRl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass can write it in setBanner, which then reports the change with
   * property id 1.
   */
  @Bindable
  protected BannerBean mBanner;

  protected ItemFastContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZyImageView authorAvatarLarge, LinearLayout itemRl, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatarLarge = authorAvatarLarge;
    this.itemRl = itemRl;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is allowed; the subclass then passes null to both the title and the image url.
   */
  public abstract void setBanner(@Nullable BannerBean banner);

  @Nullable
  public BannerBean getBanner() {
    // Returns the last banner set, or null before any has been set.
    return mBanner;
  }

  @NonNull
  public static ItemFastContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFastContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<ItemFastContentBinding>inflateInternal(inflater, R.layout.item_fast_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFastContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFastContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is neither attached nor given parent layout params.
    return ViewDataBinding.<ItemFastContentBinding>inflateInternal(inflater, R.layout.item_fast_content, null, false, component);
  }

  public static ItemFastContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFastContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFastContentBinding)bind(component, view, R.layout.item_fast_content);
  }
}
