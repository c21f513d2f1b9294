/*
 * Exposes the views of a teacher short-video list item: title, category and time texts, a
 * thumbnail image inside its own container, a demo tag, an access-deny view and the item
 * container. A subclass hands in the found views through the protected constructor, and each view
 * is kept in a final field. The inflate and bind overloads resolve to
 * layout_itme_teacher_shortvideo and return this type.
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
 * Views of R.layout.layout_itme_teacher_shortvideo that its callers use.
 */
public abstract class ItemTeacherShortVideoBinding extends ViewDataBinding {
  /**
   * Typed as View, so callers can toggle visibility but get no widget-specific methods.
   */
  @NonNull
  public final View accessDenyView;

  @NonNull
  public final TextView categoryText;

  /**
   * Also a plain View.
   */
  @NonNull
  public final View demoTag;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Container around thumbImage, so hiding it hides the image as well.
   */
  @NonNull
  public final LinearLayout thumbLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Eight views are taken positionally. demoTag and accessDenyView share the type View, so passing
   * them in swapped order would not fail at compile time.
   */
  protected ItemTeacherShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View accessDenyView,
      TextView categoryText,
      View demoTag,
      LinearLayout itemLayout,
      ImageView thumbImage,
      LinearLayout thumbLayout,
      TextView timeText,
      TextView titleText) {
    // Hands the local field count to the base binding first.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessDenyView = accessDenyView;
    this.categoryText = categoryText;
    this.demoTag = demoTag;
    this.itemLayout = itemLayout;
    this.thumbImage = thumbImage;
    this.thumbLayout = thumbLayout;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemTeacherShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_shortvideo, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemTeacherShortVideoBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_shortvideo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_shortvideo, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is null, so parent-derived layout params are skipped.
    return ViewDataBinding.<ItemTeacherShortVideoBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_shortvideo, null, false, component);
  }

  public static ItemTeacherShortVideoBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTeacherShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_itme_teacher_shortvideo.
    return (ItemTeacherShortVideoBinding)bind(component, view, R.layout.layout_itme_teacher_shortvideo);
  }
}
