/*
 * Exposes the views of a teacher refer list item: category, summary and time texts, an item
 * container, and two nested bindings for included layouts. One nested binding covers an
 * access-denied block and the other a refer block. Inflate and bind overloads all target
 * layout_itme_teacher_refer and return this type, while a subclass passes the found views to the
 * protected constructor.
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

/**
 * Views of R.layout.layout_itme_teacher_refer that its callers use.
 */
public abstract class ItemTeacherReferBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, so its widgets are reached through its own fields rather than
   * as a View.
   */
  @NonNull
  public final NoPermissionColumnNewBinding accessDeny;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Also an included binding; the item therefore holds two nested bindings that a caller may show
   * or hide separately.
   */
  @NonNull
  public final ItemReferLayoutBinding referView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters are stored in order into final fields, so each field holds whatever object the
   * subclass passed in its position.
   */
  protected ItemTeacherReferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoPermissionColumnNewBinding accessDeny,
      TextView categoryText,
      LinearLayout itemLayout,
      ItemReferLayoutBinding referView,
      TextView summaryText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessDeny = accessDeny;
    this.categoryText = categoryText;
    this.itemLayout = itemLayout;
    this.referView = referView;
    this.summaryText = summaryText;
    this.timeText = timeText;
  }

  @NonNull
  public static ItemTeacherReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_refer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only if attachToRoot is true.
    return ViewDataBinding.<ItemTeacherReferBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_refer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_refer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherReferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root with false attachment yields a detached view that the caller must place.
    return ViewDataBinding.<ItemTeacherReferBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_refer, null, false, component);
  }

  public static ItemTeacherReferBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTeacherReferBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type; the view must come from layout_itme_teacher_refer.
    return (ItemTeacherReferBinding)bind(component, view, R.layout.layout_itme_teacher_refer);
  }
}
