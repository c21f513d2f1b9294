/*
 * Declares the views and the banner variable of item_fast_layout: a container, a left image and a
 * title, plus a BannerBean kept in mBanner. setBanner is abstract, so the implementing subclass
 * decides how the banner reaches the views. getBanner returns whatever was last stored. Instances
 * come from the inflate and bind overloads, which reach inflateInternal or bind with this layout
 * id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BannerBean;

/**
 * Views of R.layout.item_fast_layout that its callers use.
 */
public abstract class FastLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BannerBean mBanner;

  /**
   * Each view is stored unchanged in a final field and is never replaced for the life of the
   * binding.
   */
  protected FastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      ImageView leftImage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.leftImage = leftImage;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must write the banner to mBanner, since getBanner reads only that field.
   */
  public abstract void setBanner(@Nullable BannerBean banner);

  @Nullable
  public BannerBean getBanner() {
    return mBanner;
  }

  @NonNull
  public static FastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless set elsewhere.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_fast_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Gives the same result as DataBindingUtil.inflate with item_fast_layout. The component must
    // be null or a DataBindingComponent.
    return ViewDataBinding.<FastLayoutBinding>inflateInternal(inflater, R.layout.item_fast_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_fast_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FastLayoutBinding>inflateInternal(inflater, R.layout.item_fast_layout, null, false, component);
  }

  public static FastLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root inflated from item_fast_layout for the mapper's result to fit this
    // cast.
    return (FastLayoutBinding)bind(component, view, R.layout.item_fast_layout);
  }
}
