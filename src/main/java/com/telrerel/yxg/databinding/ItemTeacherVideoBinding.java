/*
 * Exposes the views of a teacher video list item: texts, cover and thumbnail images, a thumbnail
 * container, several plain marker views, and one nested binding for an included permission layout.
 * A subclass passes the found views into the protected constructor, which stores each in a final
 * field. The three fields typed NoPermissionColumnNewBinding are all set from the single
 * accessDeny argument. Inflate and bind overloads all use layout_itme_teacher_video.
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
 * Views of R.layout.layout_itme_teacher_video that its callers use.
 */
public abstract class ItemTeacherVideoBinding extends ViewDataBinding {
  /**
   * Nested binding of an included layout; its widgets are reached through its own fields.
   */
  @NonNull
  public final NoPermissionColumnNewBinding accessDeny;

  /**
   * Set in the constructor to the same object as accessDeny.
   */
  @NonNull
  public final NoPermissionColumnNewBinding accessDenyLayout;

  @NonNull
  public final View accessibleView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Also set to the accessDeny object, so any change made through lockedLayout, accessDenyLayout
   * or accessDeny affects one included layout.
   */
  @NonNull
  public final NoPermissionColumnNewBinding lockedLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final View tagView;

  @NonNull
  public final View talkshowTag;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final LinearLayout thumbLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View unlockedView;

  /**
   * Fourteen parameters in fixed order. Many share the type View, such as hiddenView, tagView and
   * unlockedView, so their order is not checked by types.
   */
  protected ItemTeacherVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoPermissionColumnNewBinding accessDeny,
      View accessibleView,
      TextView categoryText,
      ImageView coverImage,
      View hiddenView,
      LinearLayout itemLayout,
      TextView summaryText,
      View tagView,
      View talkshowTag,
      ImageView thumbImage,
      LinearLayout thumbLayout,
      TextView timeText,
      TextView titleText,
      View unlockedView) {
    // The local field count is passed up before fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessDeny = accessDeny;
    this.accessibleView = accessibleView;
    this.categoryText = categoryText;
    this.coverImage = coverImage;
    this.hiddenView = hiddenView;
    this.itemLayout = itemLayout;
    this.summaryText = summaryText;
    this.tagView = tagView;
    this.talkshowTag = talkshowTag;
    this.thumbImage = thumbImage;
    this.thumbLayout = thumbLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.unlockedView = unlockedView;
    // accessDenyLayout and lockedLayout have no parameters of their own; both take the accessDeny
    // reference.
    this.accessDenyLayout = accessDeny;
    this.lockedLayout = accessDeny;
  }

  @NonNull
  public static ItemTeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_itme_teacher_video and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemTeacherVideoBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attachment leave placement to the caller.
    return ViewDataBinding.<ItemTeacherVideoBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, null, false, component);
  }

  public static ItemTeacherVideoBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTeacherVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view from layout_itme_teacher_video.
    return (ItemTeacherVideoBinding)bind(component, view, R.layout.layout_itme_teacher_video);
  }
}
