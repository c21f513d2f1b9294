/*
 * Exposes the MinuteView of fragment_minute as a public field and offers static inflate and bind
 * entry points that return the binding as this abstract type. Each short overload fills in
 * DataBindingUtil's default component and falls through to a deprecated overload. That overload
 * asks the library to inflate or bind R.layout.fragment_minute and build the concrete binding,
 * whose constructor calls back into this one.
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
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

/**
 * Views of R.layout.fragment_minute that its callers use.
 */
public abstract class MinuteViewBindingBase extends ViewDataBinding {
  @NonNull
  public final MinuteView minuteView;

  protected MinuteViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MinuteView minuteView) {
    // The library sizes its observer slots from the local field count; MinuteViewBinding passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.minuteView = minuteView;
  }

  @NonNull
  public static MinuteViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_minute, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MinuteViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; when true,
    // the inflated tree is added to it.
    return ViewDataBinding.<MinuteViewBindingBase>inflateInternal(inflater, R.layout.fragment_minute, root, attachToRoot, component);
  }

  @NonNull
  public static MinuteViewBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_minute, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MinuteViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<MinuteViewBindingBase>inflateInternal(inflater, R.layout.fragment_minute, null, false, component);
  }

  public static MinuteViewBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MinuteViewBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast throws ClassCastException unless the binding
    // for that layout extends this type.
    return (MinuteViewBindingBase)bind(component, view, R.layout.fragment_minute);
  }
}
