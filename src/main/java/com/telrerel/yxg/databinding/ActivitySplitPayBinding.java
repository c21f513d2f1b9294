/*
 * Declares the typed fields of the split-payment screen, including three nested bindings for its
 * included layouts, and the static entry points that produce them. The fields are final and set
 * once by the protected constructor, which a concrete subclass calls with views it has already
 * mapped. Every inflate and bind overload ends in the library with R.layout.activity_split_pay.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_split_pay that its callers use.
 */
public abstract class ActivitySplitPayBinding extends ViewDataBinding {
  /**
   * Binding of the included package_content_layout, not a view; its own fields reach the included
   * views.
   */
  @NonNull
  public final PackageContentLayoutBinding orderInfoLayout;

  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final PayWayLayoutBinding payWayLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SplitAmountLayoutBinding splitAmountLayout;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * _localFieldCount sizes the library's table of watched observables; ActivitySplitPayBinding2
   * passes 3, one per included binding.
   */
  protected ActivitySplitPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PackageContentLayoutBinding orderInfoLayout,
      TextView payAmountText,
      PayWayLayoutBinding payWayLayout,
      ConstraintLayout rootLayout,
      SplitAmountLayoutBinding splitAmountLayout,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderInfoLayout = orderInfoLayout;
    this.payAmountText = payAmountText;
    this.payWayLayout = payWayLayout;
    this.rootLayout = rootLayout;
    this.splitAmountLayout = splitAmountLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySplitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the inflated view stays detached and root only supplies its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_split_pay, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySplitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic cast assumes the library builds a subclass of this type for
    // R.layout.activity_split_pay.
    return ViewDataBinding.<ActivitySplitPayBinding>inflateInternal(inflater, R.layout.activity_split_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplitPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_split_pay, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySplitPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplitPayBinding>inflateInternal(inflater, R.layout.activity_split_pay, null, false, component);
  }

  public static ActivitySplitPayBinding bind(@NonNull View view) {
    // Uses the default component to bind an already inflated activity_split_pay root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySplitPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplitPayBinding)bind(component, view, R.layout.activity_split_pay);
  }
}
