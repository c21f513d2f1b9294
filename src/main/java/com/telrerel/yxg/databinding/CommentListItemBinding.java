/*
 * Exposes eleven views of R.layout.vod_comment_list_item as final fields and offers static ways to
 * inflate that layout or attach to an inflated copy. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to those that take one. Those pass the layout
 * id to ViewDataBinding, whose concrete subclass fills the fields through the protected
 * constructor. topTag and viewMore are typed as plain View, so they can hold any view class.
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
 * Views of R.layout.vod_comment_list_item that its callers use.
 */
public abstract class CommentListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDiscussImg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSuperman;

  @NonNull
  public final LinearLayout llRefContent;

  @NonNull
  public final LinearLayout llZan;

  /**
   * Typed as View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View topTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View viewMore;

  /**
   * Parameters arrive in the same order as the fields. Swapping two parameters of the same type
   * would still compile but would bind the wrong view.
   */
  protected CommentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      ImageView ivDiscussImg,
      ImageView ivLike,
      ImageView ivSuperman,
      LinearLayout llRefContent,
      LinearLayout llZan,
      View topTag,
      TextView tvContent,
      TextView tvLikeCount,
      TextView tvNickname,
      View viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivDiscussImg = ivDiscussImg;
    this.ivLike = ivLike;
    this.ivSuperman = ivSuperman;
    this.llRefContent = llRefContent;
    this.llZan = llZan;
    this.topTag = topTag;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.viewMore = viewMore;
  }

  /**
   * attachToRoot true adds the inflated root to root at once; false only takes layout parameters
   * from root.
   */
  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vod_comment_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in a single call.
    return ViewDataBinding.<CommentListItemBinding>inflateInternal(inflater, R.layout.vod_comment_list_item, root, attachToRoot, component);
  }

  /**
   * With no parent, layout parameters declared on the layout's root are not applied.
   */
  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vod_comment_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommentListItemBinding>inflateInternal(inflater, R.layout.vod_comment_list_item, null, false, component);
  }

  /**
   * For a tree already inflated from this layout, maps its views instead of inflating again.
   */
  public static CommentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id selects the binder, and the ViewDataBinding result is cast to this type.
    return (CommentListItemBinding)bind(component, view, R.layout.vod_comment_list_item);
  }
}
