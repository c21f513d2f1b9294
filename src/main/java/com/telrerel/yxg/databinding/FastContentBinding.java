/*
 * Adds three view fields for item_fast_content on top of ItemFastContentBinding. animView is new,
 * while container and imageView are extra names for the itemRl and authorAvatarLarge views passed
 * to the parent constructor. The inflate and bind overloads create instances through
 * inflateInternal and bind with this layout id and cast the result to this class.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.ZyImageView;

/**
 * Views of R.layout.item_fast_content that its callers use.
 */
public abstract class FastContentBinding extends ItemFastContentBinding {
  /**
   * Stored here because the parent constructor takes only three views, and animView is not one of
   * them.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ZyImageView imageView;

  protected FastContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZyImageView authorAvatarLarge,
      LinearLayout itemRl,
      TextView tvTitle,
      View animView) {
    super(_bindingComponent, _root, _localFieldCount, authorAvatarLarge, itemRl, tvTitle);
    this.animView = animView;
    // container and imageView are the same objects as itemRl and authorAvatarLarge. A change made
    // through either name affects the same view.
    this.container = itemRl;
    this.imageView = authorAvatarLarge;
  }

  @NonNull
  public static FastContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_fast_content, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FastContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes only the return type. The result is correct only if the mapper
    // builds a FastContentBinding for item_fast_content.
    return ViewDataBinding.<FastContentBinding>inflateInternal(inflater, R.layout.item_fast_content, root, attachToRoot, component);
  }

  @NonNull
  public static FastContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_fast_content, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FastContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so getRoot() must be added to a hierarchy by the caller.
    return ViewDataBinding.<FastContentBinding>inflateInternal(inflater, R.layout.item_fast_content, null, false, component);
  }

  public static FastContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FastContentBinding bind(@NonNull View view, @Nullable Object component) {
    // If the binding found for this layout is of another class, this cast throws
    // ClassCastException.
    return (FastContentBinding)bind(component, view, R.layout.item_fast_content);
  }
}
