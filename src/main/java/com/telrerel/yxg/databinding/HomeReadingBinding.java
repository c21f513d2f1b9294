/*
 * Declares the single title TextView of a home reading list item and gives typed inflate and bind
 * helpers for R.layout.item_home_reading. The overloads without a component use DataBindingUtil's
 * default component and forward to the ones that take it. Those call inflateInternal or bind with
 * this layout id. HomeReadingBindingImpl is the concrete subclass that finds the TextView and
 * fills this field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_home_reading that its callers use.
 */
public abstract class HomeReadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  protected HomeReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    // The subclass passes 0 here, since the item observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static HomeReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is added; parent and attach flag come from the caller, for example a
    // RecyclerView parent with attachToRoot false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_home_reading, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_reading and returns the mapper's binding for that layout
    // id, typed by the generic argument.
    return ViewDataBinding.<HomeReadingBinding>inflateInternal(inflater, R.layout.item_home_reading, root, attachToRoot, component);
  }

  @NonNull
  public static HomeReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_home_reading, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root comes back detached, and its XML layout params are not applied.
    return ViewDataBinding.<HomeReadingBinding>inflateInternal(inflater, R.layout.item_home_reading, null, false, component);
  }

  public static HomeReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeReadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from item_home_reading, since the layout id
    // chooses the binding class.
    return (HomeReadingBinding)bind(component, view, R.layout.item_home_reading);
  }
}
