/*
 * Gives typed access to six views of the layout_itme_short_video_collection layout: a
 * LinearLayout, three ImageViews and two TextViews. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in the base bind, with that layout
 * id. Overloads without a component take DataBindingUtil.getDefaultComponent(). A concrete
 * subclass fills the final fields through the protected constructor.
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

import com.telrerel.yxg.R;

/**
 * Views of R.layout.layout_itme_short_video_collection that its callers use.
 */
public abstract class ShortVideoCollectionItemBinding extends ViewDataBinding {
  /**
   * It is the only container among the fields, so settings on it such as visibility apply to
   * whatever views the layout nests inside it.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivTrial;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteCount;

  /**
   * ivLock, ivThumb and ivTrial share one type, as do tvTitle and tvVoteCount, so only the
   * argument order keeps each field on its own view. Swapping two of them compiles and shows
   * content in the wrong place.
   */
  protected ShortVideoCollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout,
      ImageView ivLock,
      ImageView ivThumb,
      ImageView ivTrial,
      TextView tvTitle,
      TextView tvVoteCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.ivLock = ivLock;
    this.ivThumb = ivThumb;
    this.ivTrial = ivTrial;
    this.tvTitle = tvTitle;
    this.tvVoteCount = tvVoteCount;
  }

  @NonNull
  public static ShortVideoCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_short_video_collection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoCollectionItemBinding>inflateInternal(inflater, R.layout.layout_itme_short_video_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ShortVideoCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater drops the root element's layout_ attributes and
    // the caller must attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_short_video_collection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoCollectionItemBinding>inflateInternal(inflater, R.layout.layout_itme_short_video_collection, null, false, component);
  }

  public static ShortVideoCollectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShortVideoCollectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_itme_short_video_collection hierarchy for
    // the cast to this type to hold.
    return (ShortVideoCollectionItemBinding)bind(component, view, R.layout.layout_itme_short_video_collection);
  }
}
