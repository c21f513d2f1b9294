/*
 * Gives typed access to the back FrameLayout, the MagicIndicator and two TextViews of the
 * activity_select_course_video layout. All inflate overloads reach ViewDataBinding.inflateInternal
 * with that layout id, and both bind overloads reach the base bind with it. When no component is
 * given, DataBindingUtil.getDefaultComponent() fills it in. A concrete subclass supplies the four
 * views through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_select_course_video that its callers use.
 */
public abstract class SelectCourseVideoBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so the view passed in for it must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sendButton;

  /**
   * titleText and sendButton share the TextView type, so only the argument order tells them apart.
   * Swapping them still compiles but wires each field to the other view.
   */
  protected SelectCourseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backButton,
      MagicIndicator magicIndicator,
      TextView titleText,
      TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.magicIndicator = magicIndicator;
    this.titleText = titleText;
    this.sendButton = sendButton;
  }

  @NonNull
  public static SelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, so both paths reach inflateInternal with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_course_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectCourseVideoBinding>inflateInternal(inflater, R.layout.activity_select_course_video, root, attachToRoot, component);
  }

  @NonNull
  public static SelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets a detached hierarchy and must add binding.getRoot() to a window or parent
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_course_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectCourseVideoBinding>inflateInternal(inflater, R.layout.activity_select_course_video, null, false, component);
  }

  public static SelectCourseVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SelectCourseVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_select_course_video hierarchy, since this
    // layout id decides which binding class the library returns.
    return (SelectCourseVideoBinding)bind(component, view, R.layout.activity_select_course_video);
  }
}
