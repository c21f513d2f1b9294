/*
 * Holds typed references to three views of R.layout.fragment_course_info and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). The constructor only stores
 * the views a subclass hands it.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_course_info that its callers use.
 */
public abstract class CourseInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView courseInfoName;

  /**
   * Typed as plain View, so callers get no scrolling methods from this field without a cast.
   */
  @NonNull
  public final View courseScrollView;

  @NonNull
  public final WebView courseWebView;

  /**
   * A subclass passes the views it located in the inflated tree. The fields are final, so they
   * stay fixed for the life of the binding.
   */
  protected CourseInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseInfoName,
      View courseScrollView,
      WebView courseWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseInfoName = courseInfoName;
    this.courseScrollView = courseScrollView;
    this.courseWebView = courseWebView;
  }

  @NonNull
  public static CourseInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CourseInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller attaches the view.
    return ViewDataBinding.<CourseInfoBindingBase>inflateInternal(inflater, R.layout.fragment_course_info, root, attachToRoot, component);
  }

  @NonNull
  public static CourseInfoBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CourseInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, layout attributes on the root that depend on a parent are not
    // resolved.
    return ViewDataBinding.<CourseInfoBindingBase>inflateInternal(inflater, R.layout.fragment_course_info, null, false, component);
  }

  public static CourseInfoBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CourseInfoBindingBase bind(@NonNull View view, @Nullable Object component) {
    // A null result passes through the cast, but a binding of any other class makes it throw
    // ClassCastException.
    return (CourseInfoBindingBase)bind(component, view, R.layout.fragment_course_info);
  }
}
