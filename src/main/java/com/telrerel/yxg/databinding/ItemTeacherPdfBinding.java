/*
 * Exposes the views of a teacher PDF list item: title, summary, category, time, file name and size
 * texts, an item container, access-deny and locked views, and a nested binding for an included
 * refer layout. Callers typically reach these views through the binding that inflate or bind
 * returns, while a subclass supplies the already-found views through the protected constructor.
 * Because the refer view is a binding rather than a view, its inner views are reached through
 * referView's own fields.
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
 * Views of R.layout.layout_itme_teacher_pdf that its callers use.
 */
public abstract class ItemTeacherPdfBinding extends ViewDataBinding {
  /**
   * Plain View, so only View methods such as setVisibility are available on it.
   */
  @NonNull
  public final View accessDenyView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final View lockedView;

  /**
   * Binding of the included item_refer layout, not a View; use its root or fields to reach the
   * widgets.
   */
  @NonNull
  public final ItemReferLayoutBinding referView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Ten views are passed positionally. A subclass that passes them in the wrong order would store
   * the wrong widget in a field of the same type, such as timeText and titleText.
   */
  protected ItemTeacherPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View accessDenyView,
      TextView categoryText,
      TextView fileNameText,
      TextView fileSizeText,
      LinearLayout itemLayout,
      View lockedView,
      ItemReferLayoutBinding referView,
      TextView summaryText,
      TextView timeText,
      TextView titleText) {
    // The local field count goes to the base binding before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessDenyView = accessDenyView;
    this.categoryText = categoryText;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.itemLayout = itemLayout;
    this.lockedView = lockedView;
    this.referView = referView;
    this.summaryText = summaryText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemTeacherPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_pdf, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_itme_teacher_pdf under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemTeacherPdfBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_pdf, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so parent-based layout params are not applied.
    return ViewDataBinding.<ItemTeacherPdfBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_pdf, null, false, component);
  }

  public static ItemTeacherPdfBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTeacherPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from layout_itme_teacher_pdf for the cast to hold.
    return (ItemTeacherPdfBinding)bind(component, view, R.layout.layout_itme_teacher_pdf);
  }
}
