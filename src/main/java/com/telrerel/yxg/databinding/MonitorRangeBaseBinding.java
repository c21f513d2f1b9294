/*
 * Holds the six views of activity_monitor_range that callers read, as public final fields set once
 * by the constructor. The static inflate and bind overloads return the binding as this abstract
 * type. The short forms add DataBindingUtil's default component and forward to deprecated forms,
 * which call the library with R.layout.activity_monitor_range.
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
 * Views of R.layout.activity_monitor_range that its callers use.
 */
public abstract class MonitorRangeBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backOrientationIv;

  /**
   * Typed as plain View, so callers must cast it before using any method of a subclass.
   */
  @NonNull
  public final View monitorRangeComplete;

  @NonNull
  public final TextView monitorRangePlate;

  @NonNull
  public final TextView monitorRangeWarZone;

  @NonNull
  public final View plateOnlyView;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * MonitorRangeBinding fills these parameters from bindings[1] through bindings[6] in this same
   * order.
   */
  protected MonitorRangeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backOrientationIv,
      View monitorRangeComplete,
      TextView monitorRangePlate,
      TextView monitorRangeWarZone,
      View plateOnlyView,
      LinearLayout titleLayout) {
    // The library receives the local field count; zero means no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backOrientationIv = backOrientationIv;
    this.monitorRangeComplete = monitorRangeComplete;
    this.monitorRangePlate = monitorRangePlate;
    this.monitorRangeWarZone = monitorRangeWarZone;
    this.plateOnlyView = plateOnlyView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static MonitorRangeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_monitor_range, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MonitorRangeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; with true, the inflated tree is
    // added to it.
    return ViewDataBinding.<MonitorRangeBaseBinding>inflateInternal(inflater, R.layout.activity_monitor_range, root, attachToRoot, component);
  }

  @NonNull
  public static MonitorRangeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_monitor_range, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MonitorRangeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the root view detached.
    return ViewDataBinding.<MonitorRangeBaseBinding>inflateInternal(inflater, R.layout.activity_monitor_range, null, false, component);
  }

  public static MonitorRangeBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MonitorRangeBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing activity_monitor_range view; the cast throws ClassCastException unless the
    // binding made for that layout extends this class.
    return (MonitorRangeBaseBinding)bind(component, view, R.layout.activity_monitor_range);
  }
}
