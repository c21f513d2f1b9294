/*
 * Exposes the two TextViews of R.layout.item_dialog_speed and static factories that inflate or
 * bind that layout. Each overload without a component passes DataBindingUtil.getDefaultComponent()
 * to a deprecated sibling. That sibling calls inflateInternal or bind with the layout id. Being
 * abstract, the class gets its views from a subclass through the protected constructor.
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
 * Views of R.layout.item_dialog_speed that its callers use.
 */
public abstract class ItemDialogSpeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The two views are
   * stored exactly as passed in.
   */
  protected ItemDialogSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView speedText,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedText = speedText;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemDialogSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params for the inflated root. With
    // true, the root is added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_dialog_speed, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDialogSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSpeedBinding>inflateInternal(inflater, R.layout.item_dialog_speed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the layout's root, and
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_dialog_speed, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDialogSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSpeedBinding>inflateInternal(inflater, R.layout.item_dialog_speed, null, false, component);
  }

  public static ItemDialogSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDialogSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) builds the binding registered for item_dialog_speed over an
    // already inflated view. The result is cast to this type.
    return (ItemDialogSpeedBinding)bind(component, view, R.layout.item_dialog_speed);
  }
}
