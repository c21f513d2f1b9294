/*
 * Holds the avatar, name, certificate, spnnerText and private-chat views of
 * R.layout.teacher_home_head_layout. A caller can inflate a new tree with one of the four inflate
 * overloads, or wrap an existing view with bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate. All of them end in ViewDataBinding with this
 * layout id, and that call returns the concrete subclass that fills the fields.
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
 * Views of R.layout.teacher_home_head_layout that its callers use.
 */
public abstract class TeacherHomeHeadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvCertNo;

  @NonNull
  public final android.widget.TextView spnnerText;

  @NonNull
  public final android.widget.LinearLayout privateChatLayout;

  protected TeacherHomeHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvCertNo, android.widget.TextView spnnerText, android.widget.LinearLayout privateChatLayout) {
    // Super must run first, because Java requires it and because the base class keeps the root and
    // component that later binding steps use.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvCertNo = tvCertNo;
    this.spnnerText = spnnerText;
    this.privateChatLayout = privateChatLayout;
  }

  @NonNull
  public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true also adds the inflated header to root. With false, root only
    // shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.teacher_home_head_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both inflate routes with an explicit component end at inflateInternal with
    // R.layout.teacher_home_head_layout. The layout id there decides which binding class is built.
    return ViewDataBinding.<TeacherHomeHeadLayoutBinding>inflateInternal(inflater, R.layout.teacher_home_head_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.teacher_home_head_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TeacherHomeHeadLayoutBinding>inflateInternal(inflater, R.layout.teacher_home_head_layout, null, false, component);
  }

  public static TeacherHomeHeadLayoutBinding bind(@NonNull View view) {
    // Uses the default component so that bind(view) and bind(view, null-free default) give the
    // same binding class for the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TeacherHomeHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view came from teacher_home_head_layout, because the layout id
    // selects the binding type.
    return (TeacherHomeHeadLayoutBinding)bind(component, view, R.layout.teacher_home_head_layout);
  }
}
