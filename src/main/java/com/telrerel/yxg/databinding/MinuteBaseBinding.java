/*
 * Gives typed access to the MinuteView of R.layout.fragment_minute_landscape and provides static
 * factories to inflate that layout or bind an existing view. Overloads lacking a component add
 * DataBindingUtil.getDefaultComponent(). The component-taking ones pass the layout id to
 * ViewDataBinding, which builds the concrete subclass that finds the view, MinuteLandscapeBinding
 * here.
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
 * Views of R.layout.fragment_minute_landscape that its callers use.
 */
public abstract class MinuteBaseBinding extends ViewDataBinding {
  @NonNull
  public final MinuteView minuteView;

  /**
   * Stores the MinuteView located by the subclass. The superclass constructor runs first with the
   * observable field count.
   */
  protected MinuteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MinuteView minuteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minuteView = minuteView;
  }

  @NonNull
  public static MinuteBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_minute_landscape, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MinuteBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MinuteBaseBinding>inflateInternal(inflater, R.layout.fragment_minute_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static MinuteBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the detached overload, with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_minute_landscape, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MinuteBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root view's XML layout params are not applied.
    return ViewDataBinding.<MinuteBaseBinding>inflateInternal(inflater, R.layout.fragment_minute_landscape, null, false, component);
  }

  public static MinuteBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MinuteBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against fragment_minute_landscape. The cast expects the returned
    // binding to be a MinuteBaseBinding.
    return (MinuteBaseBinding)bind(component, view, R.layout.fragment_minute_landscape);
  }
}
