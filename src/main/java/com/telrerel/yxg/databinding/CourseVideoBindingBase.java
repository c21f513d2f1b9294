/*
 * Exposes the title text and the recycler view of R.layout.fragment_course_video_list as final
 * fields and supplies static ways to get a binding for that layout. Inflating goes through
 * ViewDataBinding.inflateInternal and wrapping an existing view goes through ViewDataBinding.bind,
 * both fixed to that layout id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_course_video_list that its callers use.
 */
public abstract class CourseVideoBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView courseVideoName;

  @NonNull
  public final RecyclerView courseVideoRecycler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; it is passed
   * straight through. The two views are stored as given.
   */
  protected CourseVideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseVideoName,
      RecyclerView courseVideoRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseVideoName = courseVideoName;
    this.courseVideoRecycler = courseVideoRecycler;
  }

  @NonNull
  public static CourseVideoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form below, so both routes end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_video_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CourseVideoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters for the inflated root view. The tree is
    // attached to root only if attachToRoot is true.
    return ViewDataBinding.<CourseVideoBindingBase>inflateInternal(inflater, R.layout.fragment_course_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static CourseVideoBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_video_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CourseVideoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the tree detached, with no parent to resolve parent-dependent layout attributes
    // against.
    return ViewDataBinding.<CourseVideoBindingBase>inflateInternal(inflater, R.layout.fragment_course_video_list, null, false, component);
  }

  public static CourseVideoBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CourseVideoBindingBase bind(@NonNull View view, @Nullable Object component) {
    // A null result survives the cast, but a binding of another class throws ClassCastException
    // here.
    return (CourseVideoBindingBase)bind(component, view, R.layout.fragment_course_video_list);
  }
}
