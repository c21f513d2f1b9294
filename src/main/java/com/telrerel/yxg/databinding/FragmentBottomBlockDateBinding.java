/*
 * Declares typed access to the bottom date sheet's CalendarView and close TextView. It also
 * provides the inflate and bind factories for R.layout.fragment_bottom_block_date. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones that name the layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_bottom_block_date that its callers use.
 */
public abstract class FragmentBottomBlockDateBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor and never reassigned.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView closeButton;

  /**
   * A subclass passes the calendar first and the close button second.
   */
  protected FragmentBottomBlockDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView,
      TextView closeButton) {
    // The superclass is initialised before the two view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.closeButton = closeButton;
  }

  /**
   * Uses the default component and forwards to the four-argument overload.
   */
  @NonNull
  public static FragmentBottomBlockDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_date, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomBlockDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_bottom_block_date under root, attaching only when asked.
    return ViewDataBinding.<FragmentBottomBlockDateBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_date, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomBlockDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_date, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomBlockDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached.
    return ViewDataBinding.<FragmentBottomBlockDateBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_date, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static FragmentBottomBlockDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBottomBlockDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being R.layout.fragment_bottom_block_date.
    return (FragmentBottomBlockDateBinding)bind(component, view, R.layout.fragment_bottom_block_date);
  }
}
