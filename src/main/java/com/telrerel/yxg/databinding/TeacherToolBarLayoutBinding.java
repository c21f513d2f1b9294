/*
 * Holds the toolbar, back area, back icon, title and person-center views of
 * R.layout.teacher_tool_bar_layout. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when the caller gives no component.
 * That call returns a concrete subclass whose constructor supplies the five views to the protected
 * constructor here. The fields are final, so the views a binding exposes never change after it is
 * built.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.teacher_tool_bar_layout that its callers use.
 */
public abstract class TeacherToolBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.LinearLayout backLayout;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvPersonCenter;

  protected TeacherToolBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.LinearLayout backLayout, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.TextView tvPersonCenter) {
    // The base class is set up first with the component, root and observed-field count. Only then
    // are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.backLayout = backLayout;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvPersonCenter = tvPersonCenter;
  }

  @NonNull
  public static TeacherToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters, and the toolbar tree comes
    // back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.teacher_tool_bar_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TeacherToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to teacher_tool_bar_layout, so a binding of this type is built for
    // that layout and no other.
    return ViewDataBinding.<TeacherToolBarLayoutBinding>inflateInternal(inflater, R.layout.teacher_tool_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TeacherToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.teacher_tool_bar_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TeacherToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TeacherToolBarLayoutBinding>inflateInternal(inflater, R.layout.teacher_tool_bar_layout, null, false, component);
  }

  public static TeacherToolBarLayoutBinding bind(@NonNull View view) {
    // Fills in the default component so callers that have none get the same result as the
    // two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TeacherToolBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a teacher_tool_bar_layout tree, because
    // ViewDataBinding picks the binding class from the layout id.
    return (TeacherToolBarLayoutBinding)bind(component, view, R.layout.teacher_tool_bar_layout);
  }
}
