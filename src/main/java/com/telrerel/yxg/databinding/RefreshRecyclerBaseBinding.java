/*
 * Exposes the title bar of the activity_my_guess layout as a field. It also offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() on to its deprecated
 * twin. Both paths end in ViewDataBinding, which picks the concrete binding from the layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_my_guess that its callers use.
 */
public abstract class RefreshRecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * A subclass calls this with the title bar already found in the inflated tree, and
   * _localFieldCount is the number of observable fields the base class keeps change callbacks for.
   */
  protected RefreshRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static RefreshRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_guess, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RefreshRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RefreshRecyclerBaseBinding>inflateInternal(inflater, R.layout.activity_my_guess, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static RefreshRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_guess, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RefreshRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RefreshRecyclerBaseBinding>inflateInternal(inflater, R.layout.activity_my_guess, null, false, component);
  }

  /**
   * Wraps an existing view, which must come from activity_my_guess, because the fixed layout id is
   * what steers the lookup to this binding type.
   */
  public static RefreshRecyclerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RefreshRecyclerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (RefreshRecyclerBaseBinding)bind(component, view, R.layout.activity_my_guess);
  }
}
