/*
 * Gives typed inflate and bind entry points for R.layout.layout_itme_teacher_nullview, a layout
 * whose binding exposes no views. The only state is what ViewDataBinding keeps, set up through the
 * protected constructor. Every overload ends in inflateInternal or bind with the same layout id
 * and casts the result to this type.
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
 * Views of R.layout.layout_itme_teacher_nullview that its callers use.
 */
public abstract class ItemTeacherNullViewBinding extends ViewDataBinding {
  /**
   * No view parameters are taken, so a subclass passes only the component, the root and its local
   * field count.
   */
  protected ItemTeacherNullViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTeacherNullViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component when the caller passes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_nullview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherNullViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ItemTeacherNullViewBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_nullview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherNullViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_itme_teacher_nullview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherNullViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, layout params that depend on a parent are not
    // applied.
    return ViewDataBinding.<ItemTeacherNullViewBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_nullview, null, false, component);
  }

  public static ItemTeacherNullViewBinding bind(@NonNull View view) {
    // Binds an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTeacherNullViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from layout_itme_teacher_nullview.
    return (ItemTeacherNullViewBinding)bind(component, view, R.layout.layout_itme_teacher_nullview);
  }
}
