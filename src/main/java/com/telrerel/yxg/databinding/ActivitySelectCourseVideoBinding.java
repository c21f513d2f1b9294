/*
 * Exposes the views of activity_select_course_video as public final fields and provides the
 * inflate and bind factories that create the concrete binding for that layout. The constructor
 * receives every view from the subclass and forwards four of them to the SelectCourseVideoBinding
 * parent: the back FrameLayout, the indicator, the title and the selection count. It also keeps
 * all seven here. The factories without a component substitute DataBindingUtil's default component
 * and forward to the deprecated overloads. Those overloads all end in ViewDataBinding with the
 * activity_select_course_video layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivitySelectCourseVideoBinding extends SelectCourseVideoBinding {
  @NonNull
  public final FrameLayout backIv;

  @NonNull
  public final ImageView backOrientationIv;

  @NonNull
  public final FrameLayout contentFl;

  /**
   * The root LinearLayout of the layout; the implementation fills it from slot 0 of the mapped
   * views.
   */
  @NonNull
  public final LinearLayout helperLinear;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * Order matters here. The parent takes the four views in its own order (frame, indicator, title,
   * count), which differs from this constructor's parameter order.
   */
  protected ActivitySelectCourseVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout backIv, ImageView backOrientationIv, FrameLayout contentFl,
      LinearLayout helperLinear, MagicIndicator indicator, TextView titleTv, TextView tvSelectNum) {
    // SelectCourseVideoBinding holds the views the screen reads, under its names.
    super(_bindingComponent, _root, _localFieldCount, backIv, indicator, titleTv, tvSelectNum);
    this.backIv = backIv;
    this.backOrientationIv = backOrientationIv;
    this.contentFl = contentFl;
    this.helperLinear = helperLinear;
    this.indicator = indicator;
    this.titleTv = titleTv;
    this.tvSelectNum = tvSelectNum;
  }

  @NonNull
  public static ActivitySelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated tree to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivitySelectCourseVideoBinding>inflateInternal(inflater, R.layout.activity_select_course_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ActivitySelectCourseVideoBinding>inflateInternal(inflater, R.layout.activity_select_course_video, null, false, component);
  }

  @NonNull
  public static ActivitySelectCourseVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCourseVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from activity_select_course_video, since the
    // layout id picks the binding class.
    return (ActivitySelectCourseVideoBinding)bind(component, view, R.layout.activity_select_course_video);
  }
}
