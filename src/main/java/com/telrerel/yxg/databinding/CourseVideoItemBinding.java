/*
 * Gives list code typed access to six views of one item of R.layout.item_course_video_list, plus
 * static entry points that inflate that layout or bind a view already inflated from it. The
 * constructor just stores the views a subclass resolved. The factories delegate to
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() wherever the caller passes no
 * component.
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
 * Views of R.layout.item_course_video_list that its callers use.
 */
public abstract class CourseVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tryIcon;

  @NonNull
  public final TextView voteCountText;

  /**
   * coverImage, lockIcon and tryIcon share the ImageView type, as do titleText and voteCountText
   * as TextViews. Swapping two of them in the caller would still compile but would wire the wrong
   * views to the fields.
   */
  protected CourseVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage,
      LinearLayout itemLayout,
      ImageView lockIcon,
      TextView titleText,
      ImageView tryIcon,
      TextView voteCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.itemLayout = itemLayout;
    this.lockIcon = lockIcon;
    this.titleText = titleText;
    this.tryIcon = tryIcon;
    this.voteCountText = voteCountText;
  }

  @NonNull
  public static CourseVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload, so both inflate paths end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_course_video_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CourseVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent only supplies layout parameters and
    // the caller attaches the item view itself.
    return ViewDataBinding.<CourseVideoItemBinding>inflateInternal(inflater, R.layout.item_course_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static CourseVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_course_video_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CourseVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the item root gets no parent-based layout parameters.
    return ViewDataBinding.<CourseVideoItemBinding>inflateInternal(inflater, R.layout.item_course_video_list, null, false, component);
  }

  public static CourseVideoItemBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CourseVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns. A binding of another class makes the
    // cast throw ClassCastException, while null passes through.
    return (CourseVideoItemBinding)bind(component, view, R.layout.item_course_video_list);
  }
}
