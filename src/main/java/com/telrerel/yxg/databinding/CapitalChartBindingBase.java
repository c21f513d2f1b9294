/*
 * Holds a typed reference to the one chart view of the fragment_main_capital_chart layout. Static
 * factories inflate that layout or attach to an existing view of it. Each overload without a
 * component uses DataBindingUtil's default component and delegates to the deprecated overload that
 * calls ViewDataBinding, so every route yields the binding registered for this layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.capitalChart.MainCapitalChartView;

/**
 * Views of R.layout.fragment_main_capital_chart that its callers use.
 */
public abstract class CapitalChartBindingBase extends ViewDataBinding {
  @NonNull
  public final MainCapitalChartView capitalChart;

  /**
   * _localFieldCount tells the base class how many observable fields to watch, and the subclass
   * supplies the located chart view.
   */
  protected CapitalChartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MainCapitalChartView capitalChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capitalChart = capitalChart;
  }

  @NonNull
  public static CapitalChartBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null; it is handed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_main_capital_chart, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CapitalChartBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters.
    return ViewDataBinding.<CapitalChartBindingBase>inflateInternal(inflater, R.layout.fragment_main_capital_chart, root, attachToRoot, component);
  }

  @NonNull
  public static CapitalChartBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_main_capital_chart, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CapitalChartBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates a detached view with no parent layout parameters.
    return ViewDataBinding.<CapitalChartBindingBase>inflateInternal(inflater, R.layout.fragment_main_capital_chart, null, false, component);
  }

  public static CapitalChartBindingBase bind(@NonNull View view) {
    // Works only for a view inflated from fragment_main_capital_chart.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CapitalChartBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the layout id resolves to a subclass of this class.
    return (CapitalChartBindingBase)bind(component, view, R.layout.fragment_main_capital_chart);
  }
}
