/*
 * Gives callers a typed handle for package_content_layout, built on ToolbarBinding. Four text
 * views go to the parent constructor and four more are kept here, each also published under a
 * second field name. Callers reach the layout either through inflate, which creates the tree, or
 * through bind, which wraps a tree already inflated. The short overloads supply the default
 * component and delegate to the ones that take it.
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
 * Views of R.layout.package_content_layout that its callers use.
 */
public abstract class PackageContentLayoutBinding extends ToolbarBinding {
  /**
   * Alias of tvOrderNo; both fields hold the same TextView.
   */
  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView serviceTimeText;

  /**
   * Holds the same TextView as tvPayAmount.
   */
  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvServiceTime;

  /**
   * The first four text views go to ToolbarBinding in the order orderNo, packageName, payPrice,
   * serviceTime. The last four are stored here, with tvPayAmount before tvServiceTime, so
   * subclasses must pass them in exactly that order.
   */
  protected PackageContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderNo,
      TextView packageName,
      TextView payPrice,
      TextView serviceTime,
      TextView tvOrderNo,
      TextView tvPackageName,
      TextView tvPayAmount,
      TextView tvServiceTime) {
    super(_bindingComponent, _root, _localFieldCount, orderNo, packageName, payPrice, serviceTime);
    this.tvOrderNo = tvOrderNo;
    this.tvPackageName = tvPackageName;
    this.tvPayAmount = tvPayAmount;
    this.tvServiceTime = tvServiceTime;
    // Each alias gets the same reference as its tv-prefixed field, so orderNoText == tvOrderNo
    // holds after construction, and totalPriceText pairs with tvPayAmount.
    this.orderNoText = tvOrderNo;
    this.packageNameText = tvPackageName;
    this.serviceTimeText = tvServiceTime;
    this.totalPriceText = tvPayAmount;
  }

  @NonNull
  public static PackageContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.package_content_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PackageContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PackageContentLayoutBinding>inflateInternal(inflater, R.layout.package_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PackageContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.package_content_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PackageContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PackageContentLayoutBinding>inflateInternal(inflater, R.layout.package_content_layout, null, false, component);
  }

  public static PackageContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PackageContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binder found for package_content_layout to extend this class, as
    // PackageContentLayoutBinding2 does.
    return (PackageContentLayoutBinding)bind(component, view, R.layout.package_content_layout);
  }
}
