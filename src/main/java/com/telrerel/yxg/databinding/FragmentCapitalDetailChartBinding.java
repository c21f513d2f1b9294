/*
 * Gives typed access to the three chart views of the fragment_capital_detail_chart layout: two
 * CapitalFlowChartView instances and one CapitalPieChartView. Static factories either inflate the
 * layout or bind an existing tree. Each one ends in a ViewDataBinding helper keyed by the layout
 * id; that helper yields the concrete subclass, which sets the fields once through the protected
 * constructor.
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
import com.telrerel.yxg.view.widget.capitalChart.CapitalFlowChartView;
import com.telrerel.yxg.view.widget.capitalChart.CapitalPieChartView;

/**
 * Views of R.layout.fragment_capital_detail_chart that its callers use.
 */
public abstract class FragmentCapitalDetailChartBinding extends ViewDataBinding {
  @NonNull
  public final CapitalFlowChartView flowChart;

  @NonNull
  public final CapitalFlowChartView flowChartSecondary;

  @NonNull
  public final CapitalPieChartView pieChart;

  /**
   * flowChart and flowChartSecondary share a type. Passing them in swapped order would compile,
   * yet wire each field to the other chart.
   */
  protected FragmentCapitalDetailChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CapitalFlowChartView flowChart,
      CapitalFlowChartView flowChartSecondary,
      CapitalPieChartView pieChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowChart = flowChart;
    this.flowChartSecondary = flowChartSecondary;
    this.pieChart = pieChart;
  }

  @NonNull
  public static FragmentCapitalDetailChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_capital_detail_chart, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCapitalDetailChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the inflated tree is added to root; otherwise
    // it is returned detached.
    return ViewDataBinding.<FragmentCapitalDetailChartBinding>inflateInternal(inflater, R.layout.fragment_capital_detail_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCapitalDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_capital_detail_chart, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCapitalDetailChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root are not applied, so the caller
    // must provide layout parameters.
    return ViewDataBinding.<FragmentCapitalDetailChartBinding>inflateInternal(inflater, R.layout.fragment_capital_detail_chart, null, false, component);
  }

  public static FragmentCapitalDetailChartBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCapitalDetailChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the layout id and narrows the result to this type.
    return (FragmentCapitalDetailChartBinding)bind(component, view, R.layout.fragment_capital_detail_chart);
  }
}
