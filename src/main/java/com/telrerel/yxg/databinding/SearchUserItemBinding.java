/*
 * Exposes the avatar ImageView and the name TextView of the item_search_user layout as typed
 * fields, so callers need no lookups by id. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in the base bind, all with that
 * layout id. The overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * instead. A concrete subclass from the data binding library hands the views it found to the
 * protected constructor, which stores them once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_search_user that its callers use.
 */
public abstract class SearchUserItemBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned only in the constructor, so a binding keeps pointing
   * at the views of the one hierarchy it was created for.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  protected SearchUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one last registered through
    // DataBindingUtil.setDefaultComponent, or null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search_user, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchUserItemBinding>inflateInternal(inflater, R.layout.item_search_user, root, attachToRoot, component);
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and the caller must add
    // binding.getRoot() where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_search_user, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchUserItemBinding>inflateInternal(inflater, R.layout.item_search_user, null, false, component);
  }

  public static SearchUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_search_user hierarchy, because the layout id
    // given here decides which binding class the library builds.
    return (SearchUserItemBinding)bind(component, view, R.layout.item_search_user);
  }
}
