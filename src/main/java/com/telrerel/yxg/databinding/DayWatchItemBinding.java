/*
 * Gives typed access to the views of one item of R.layout.item_day_watch_video_layout: layouts, an
 * image, three text views besides the title, and a nested NoPermissionTipLayoutBinding for an
 * included layout. Static inflate and bind overloads produce instances by passing that layout id
 * to ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is supplied. A
 * subclass finds the views and passes them to the constructor, which stores them unchanged.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_day_watch_video_layout that its callers use.
 */
public abstract class DayWatchItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  /**
   * A binding, not a View. Callers reach the included layout's views through its own fields or
   * getRoot().
   */
  @NonNull
  public final NoPermissionTipLayoutBinding lockLayout;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView timeText;

  /**
   * titleText, categoryText, summaryText and timeText are all TextViews, so swapping them in the
   * caller compiles but binds the wrong text. lockLayout must be the included layout's binding
   * object, not its view.
   */
  protected DayWatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout coverLayout,
      LinearLayout itemLayout,
      ImageView coverImage,
      TextView titleText,
      NoPermissionTipLayoutBinding lockLayout,
      TextView categoryText,
      TextView summaryText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.itemLayout = itemLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.lockLayout = lockLayout;
    this.categoryText = categoryText;
    this.summaryText = summaryText;
    this.timeText = timeText;
  }

  @NonNull
  public static DayWatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_day_watch_video_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DayWatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends layout parameters only; true also adds the
    // item to root.
    return ViewDataBinding.<DayWatchItemBinding>inflateInternal(inflater, R.layout.item_day_watch_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DayWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_day_watch_video_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DayWatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the item's root is built without parent-based layout parameters.
    return ViewDataBinding.<DayWatchItemBinding>inflateInternal(inflater, R.layout.item_day_watch_video_layout, null, false, component);
  }

  public static DayWatchItemBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DayWatchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another class makes this cast throw ClassCastException, while a null result
    // passes through.
    return (DayWatchItemBinding)bind(component, view, R.layout.item_day_watch_video_layout);
  }
}
