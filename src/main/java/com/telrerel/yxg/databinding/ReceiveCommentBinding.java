/*
 * Holds typed references to the views of R.layout.layout_my_receive_comment_item and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in a ViewDataBinding call carrying that layout id, and the library builds the concrete
 * subclass that fills the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. All 29 view fields are
 * public final and set once in the constructor, so callers read them directly.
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
 * Views of R.layout.layout_my_receive_comment_item that its callers use.
 */
public abstract class ReceiveCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView contentText;

  /**
   * Declared as plain View rather than a widget type, so callers get only View methods, such as
   * visibility, without a cast.
   */
  @NonNull
  public final View hiddenExtraView;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutAgree;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final LinearLayout layoutReference;

  @NonNull
  public final LinearLayout layoutRefuse;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView refContentText;

  @NonNull
  public final LinearLayout refLayout;

  @NonNull
  public final TextView replyButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReference;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvReplyType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View viewOperateLine;

  /**
   * Views arrive in the same order as the fields are declared: 14 TextView, 5 ImageView, 7
   * LinearLayout and 3 plain View. Swapping two arguments of the same type still compiles and
   * silently binds the wrong view.
   */
  protected ReceiveCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText,
      ImageView avatarImage,
      TextView contentText,
      View hiddenExtraView,
      View hiddenView,
      ImageView ivAgree,
      ImageView ivAvatar,
      ImageView ivRefuse,
      ImageView ivTop,
      LinearLayout layoutAgree,
      LinearLayout layoutItem,
      LinearLayout layoutOperate,
      LinearLayout layoutReference,
      LinearLayout layoutRefuse,
      LinearLayout layoutTop,
      TextView nicknameText,
      TextView refContentText,
      LinearLayout refLayout,
      TextView replyButton,
      TextView timeText,
      TextView tvAgree,
      TextView tvContent,
      TextView tvNickname,
      TextView tvReference,
      TextView tvRefuse,
      TextView tvReplyType,
      TextView tvTime,
      TextView tvTop,
      View viewOperateLine) {
    // Java requires the super call first; _localFieldCount tells ViewDataBinding how many
    // observable fields to track, and the views are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.hiddenExtraView = hiddenExtraView;
    this.hiddenView = hiddenView;
    this.ivAgree = ivAgree;
    this.ivAvatar = ivAvatar;
    this.ivRefuse = ivRefuse;
    this.ivTop = ivTop;
    this.layoutAgree = layoutAgree;
    this.layoutItem = layoutItem;
    this.layoutOperate = layoutOperate;
    this.layoutReference = layoutReference;
    this.layoutRefuse = layoutRefuse;
    this.layoutTop = layoutTop;
    this.nicknameText = nicknameText;
    this.refContentText = refContentText;
    this.refLayout = refLayout;
    this.replyButton = replyButton;
    this.timeText = timeText;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvReference = tvReference;
    this.tvRefuse = tvRefuse;
    this.tvReplyType = tvReplyType;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
    this.viewOperateLine = viewOperateLine;
  }

  /**
   * Forwards to the four-argument overload with the default component, so whatever
   * DataBindingUtil.setDefaultComponent installed earlier applies here.
   */
  @NonNull
  public static ReceiveCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_my_receive_comment_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ReceiveCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params and receives the inflated tree only when
    // attachToRoot is true; the explicit type argument types the returned binding.
    return ViewDataBinding.<ReceiveCommentBinding>inflateInternal(inflater, R.layout.layout_my_receive_comment_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element gets no parent layout params until the caller
   * adds it to a container.
   */
  @NonNull
  public static ReceiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_my_receive_comment_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ReceiveCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the returned binding's root view starts
    // detached.
    return ViewDataBinding.<ReceiveCommentBinding>inflateInternal(inflater, R.layout.layout_my_receive_comment_item, null, false, component);
  }

  /**
   * Wraps a view the caller already inflated from this layout, again using the default component.
   */
  public static ReceiveCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ReceiveCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind picks the binding class by layout id and returns the base
    // ViewDataBinding, so the cast narrows it to this type.
    return (ReceiveCommentBinding)bind(component, view, R.layout.layout_my_receive_comment_item);
  }
}
