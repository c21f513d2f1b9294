/*
 * Typed view holder for the item_day_watch_video_layout layout. It exposes each view of one
 * inflated item as a final field, and its static inflate and bind methods build an instance from
 * either a LayoutInflater or an already inflated view. The inflate overloads without a component
 * argument pass DataBindingUtil's default component to the overloads that take one, and those call
 * inflateInternal with the layout id. The bind pair works the same way. Views reach the fields
 * only through the protected constructor, which a concrete subclass calls after looking the views
 * up.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

/**
 * Abstract, so only a subclass that knows how to map the layout's views can create it; every field
 * is set once in the constructor.
 */
public abstract class ItemDayWatchVideoLayoutBinding extends DayWatchItemBinding {
  @NonNull
  public final RelativeLayout classesVideoRl;

  @NonNull
  public final LinearLayout dayWatchRootLinear;

  @NonNull
  public final RadiuImageView dayWatchThumbImg;

  @NonNull
  public final TextView dayWatchTitle;

  /**
   * Binding of an included layout rather than a plain view, so the tip's own views are reached
   * through this object.
   */
  @NonNull
  public final NoPermissionTipLayoutBinding noPermissionTipLinear;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final TextView timeTv;

  /**
   * _localFieldCount is the number of observable slots the base reserves; the subclass passes 1,
   * for the included tip binding.
   */
  protected ItemDayWatchVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout classesVideoRl, LinearLayout dayWatchRootLinear,
      RadiuImageView dayWatchThumbImg, TextView dayWatchTitle,
      NoPermissionTipLayoutBinding noPermissionTipLinear, TextView sourceTv, TextView summaryTv,
      TextView timeTv) {
    // DayWatchItemBinding holds the same views under the names DayWatchVideoAdapter uses.
    super(_bindingComponent, _root, _localFieldCount, classesVideoRl, dayWatchRootLinear,
        dayWatchThumbImg, dayWatchTitle, noPermissionTipLinear, sourceTv, summaryTv, timeTv);
    // These fields refer to the same view objects that were handed to the superclass above.
    this.classesVideoRl = classesVideoRl;
    this.dayWatchRootLinear = dayWatchRootLinear;
    this.dayWatchThumbImg = dayWatchThumbImg;
    this.dayWatchTitle = dayWatchTitle;
    this.noPermissionTipLinear = noPermissionTipLinear;
    this.sourceTv = sourceTv;
    this.summaryTv = summaryTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemDayWatchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDayWatchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDayWatchVideoLayoutBinding>inflateInternal(inflater, R.layout.item_day_watch_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDayWatchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDayWatchVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ItemDayWatchVideoLayoutBinding>inflateInternal(inflater, R.layout.item_day_watch_video_layout, null, false, component);
  }

  public static ItemDayWatchVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayWatchVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view; the cast holds only for a view inflated
    // from item_day_watch_video_layout.
    return (ItemDayWatchVideoLayoutBinding)bind(component, view, R.layout.item_day_watch_video_layout);
  }
}
