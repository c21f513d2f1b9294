/*
 * Exposes the add TextView and the LinearLayout of R.layout.null_optional_layout as final fields,
 * which a subclass constructor sets from views it has already located. The static inflate
 * overloads load the layout through ViewDataBinding.inflateInternal, either attached to a parent
 * or detached, and the bind overloads wrap a view already inflated from it. Calls without a
 * component pass DataBindingUtil's default one.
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
 * Views of R.layout.null_optional_layout that its callers use.
 */
public abstract class NullOptionalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addOptionalBt;
  @NonNull
  public final android.widget.LinearLayout llNullOptional;

  /**
   * Protected, so only a subclass such as NullOptionalLayoutBinding builds one; _localFieldCount
   * is forwarded as the number of observable fields to track.
   */
  protected NullOptionalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addOptionalBt, android.widget.LinearLayout llNullOptional) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final, so the two views are fixed once the constructor returns.
    this.addOptionalBt = addOptionalBt;
    this.llNullOptional = llNullOptional;
  }

  @NonNull
  public static NullOptionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, null when none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.null_optional_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NullOptionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.null_optional_layout and binds it; with attachToRoot true the new view is
    // added to root.
    return ViewDataBinding.<NullOptionalBinding>inflateInternal(inflater, R.layout.null_optional_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NullOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.null_optional_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NullOptionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false, so the root view comes back detached and the caller must add it.
    return ViewDataBinding.<NullOptionalBinding>inflateInternal(inflater, R.layout.null_optional_layout, null, false, component);
  }

  public static NullOptionalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NullOptionalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.null_optional_layout and narrows the binding to
    // this type.
    return (NullOptionalBinding)bind(component, view, R.layout.null_optional_layout);
  }
}
