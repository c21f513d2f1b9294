/*
 * Holds direct references to seven views of the short-video introduction layout and offers static
 * factories that either inflate that layout or attach to a root that is already inflated. Each
 * inflate or bind overload without a component argument looks up DataBindingUtil's default
 * component and forwards to its deprecated sibling. That sibling hands the layout id to
 * ViewDataBinding, and the library path creates the concrete subclass, whose constructor fills the
 * final fields. Callers then read the fields; this class sets no values on the views itself.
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
 * Views of R.layout.fragment_short_video_introduction that its callers use.
 */
public abstract class ShortVideoIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView teacherHeadImg;

  @NonNull
  public final LinearLayout teacherInfoLinear;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes views it has already found in the inflated tree. The fields are final, so
   * they are set here once and never replaced for the life of the binding. _localFieldCount tells
   * the base class how many observable fields it may listen to.
   */
  protected ShortVideoIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView teacherHeadImg,
      LinearLayout teacherInfoLinear,
      TextView tvCategory,
      TextView tvDate,
      TextView tvOwnerName,
      TextView tvSummary,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teacherHeadImg = teacherHeadImg;
    this.teacherInfoLinear = teacherInfoLinear;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvOwnerName = tvOwnerName;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with the default component. With attachToRoot true the new tree is added to root, and
   * with root null no layout parameters from a parent are applied.
   */
  @NonNull
  public static ShortVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_introduction, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoIntroductionBinding>inflateInternal(inflater, R.layout.fragment_short_video_introduction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
   * container itself.
   */
  @NonNull
  public static ShortVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_introduction, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoIntroductionBinding>inflateInternal(inflater, R.layout.fragment_short_video_introduction, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_short_video_introduction tree, because the
   * layout id passed on chooses which binding class is created.
   */
  public static ShortVideoIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShortVideoIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShortVideoIntroductionBinding)bind(component, view, R.layout.fragment_short_video_introduction);
  }
}
