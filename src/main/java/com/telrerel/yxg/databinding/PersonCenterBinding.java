/*
 * Gives callers a typed handle for activity_person_center that exposes no child views, only what
 * ViewDataBinding itself offers. Inflating creates the tree and the binding together, while bind
 * wraps a tree already inflated. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that names
 * R.layout.activity_person_center.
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

/**
 * Views of R.layout.activity_person_center that its callers use.
 */
public abstract class PersonCenterBinding extends ViewDataBinding {
  /**
   * Subclasses supply the local field count, the number of observable fields ViewDataBinding will
   * track for them.
   */
  protected PersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_person_center, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; then attachToRoot has no effect and the tree is returned detached.
    return ViewDataBinding.<PersonCenterBinding>inflateInternal(inflater, R.layout.activity_person_center, root, attachToRoot, component);
  }

  @NonNull
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_person_center, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PersonCenterBinding>inflateInternal(inflater, R.layout.activity_person_center, null, false, component);
  }

  public static PersonCenterBinding bind(@NonNull View view) {
    // Uses the default component, so any component set through DataBindingUtil.setDefaultComponent
    // applies here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library's binder for activity_person_center is a subclass of this
    // class.
    return (PersonCenterBinding)bind(component, view, R.layout.activity_person_center);
  }
}
