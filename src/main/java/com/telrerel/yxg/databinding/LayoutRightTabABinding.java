/*
 * Abstract binding type for the layout_right_tab_a layout. It holds no views of its own, and its
 * static factories inflate or bind that layout through the data binding runtime, returning
 * whichever subclass the runtime builds for it.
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
 * Views of R.layout.layout_right_tab_a that its callers use.
 */
public abstract class LayoutRightTabABinding extends ViewDataBinding {
  protected LayoutRightTabABinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Subclasses pass the count of observable fields they track; the only subclass shown,
    // LayoutRightTabABinding2, passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutRightTabABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_right_tab_a, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutRightTabABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned object is the subclass that the runtime creates for this layout, typed here as
    // the abstract base.
    return ViewDataBinding.<LayoutRightTabABinding>inflateInternal(inflater, R.layout.layout_right_tab_a, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRightTabABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_right_tab_a, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutRightTabABinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attachment, so the caller adds the root to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutRightTabABinding>inflateInternal(inflater, R.layout.layout_right_tab_a, null, false, component);
  }

  public static LayoutRightTabABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutRightTabABinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException is thrown here if the runtime's binding for the view is not a
    // LayoutRightTabABinding.
    return (LayoutRightTabABinding)bind(component, view, R.layout.layout_right_tab_a);
  }
}
