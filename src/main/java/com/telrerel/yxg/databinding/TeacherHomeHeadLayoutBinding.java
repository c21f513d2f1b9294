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
  protected TeacherHomeHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.teacher_home_head_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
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
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TeacherHomeHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TeacherHomeHeadLayoutBinding)bind(component, view, R.layout.teacher_home_head_layout);
  }
}
