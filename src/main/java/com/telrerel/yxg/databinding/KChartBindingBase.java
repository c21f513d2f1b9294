/*
 * Exposes three views of R.layout.fragment_day_landscape as final public fields, set by subclasses
 * through the protected constructor: the chart view, the no-permission view and the root
 * RelativeLayout. The static inflate overloads build that layout, and the bind overloads attach to
 * an existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads. Those call inflateInternal or bind and cast the result to this type.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;

/**
 * Views of R.layout.fragment_day_landscape that its callers use.
 */
public abstract class KChartBindingBase extends ViewDataBinding {
  @NonNull
  public final KChartCanvasView klineView;

  /**
   * Typed only as View, so callers get just the View API on it.
   */
  @NonNull
  public final View nullPermissionLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the three views are stored in argument
   * order.
   */
  protected KChartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      KChartCanvasView klineView,
      View nullPermissionLayout,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.klineView = klineView;
    this.nullPermissionLayout = nullPermissionLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static KChartBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_day_landscape, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static KChartBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies LayoutParams for the inflated view.
    return ViewDataBinding.<KChartBindingBase>inflateInternal(inflater, R.layout.fragment_day_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static KChartBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_day_landscape, null, false, component)
   */
  @NonNull
  @Deprecated
  public static KChartBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes get no LayoutParams until the view
    // is attached.
    return ViewDataBinding.<KChartBindingBase>inflateInternal(inflater, R.layout.fragment_day_landscape, null, false, component);
  }

  public static KChartBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static KChartBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_day_landscape, because the result is cast to this type.
    return (KChartBindingBase)bind(component, view, R.layout.fragment_day_landscape);
  }
}
