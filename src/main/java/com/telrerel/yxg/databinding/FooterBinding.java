/*
 * Gives typed access to nine views of the payment-way layout, which are an icon, a row layout and
 * a title for two payment options plus a transfer row with its title and remark. It also provides
 * inflate and bind factories for R.layout.pay_way_layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that carry the
 * layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.pay_way_layout that its callers use.
 */
public abstract class FooterBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned exactly once from the matching constructor argument.
   */
  @NonNull
  public final ImageView aliPayIcon;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final TextView aliPayTitle;

  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final TextView transferRemark;

  @NonNull
  public final TextView transferTitle;

  @NonNull
  public final ImageView weChatIcon;

  @NonNull
  public final LinearLayout weChatLayout;

  @NonNull
  public final TextView weChatTitle;

  /**
   * The arguments come in the same order as the fields are declared, so a subclass passing mapped
   * views must follow that order.
   */
  protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aliPayIcon,
      LinearLayout aliPayLayout,
      TextView aliPayTitle,
      LinearLayout transferLayout,
      TextView transferRemark,
      TextView transferTitle,
      ImageView weChatIcon,
      LinearLayout weChatLayout,
      TextView weChatTitle) {
    // The base class is built first, and only then are the nine view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPayIcon = aliPayIcon;
    this.aliPayLayout = aliPayLayout;
    this.aliPayTitle = aliPayTitle;
    this.transferLayout = transferLayout;
    this.transferRemark = transferRemark;
    this.transferTitle = transferTitle;
    this.weChatIcon = weChatIcon;
    this.weChatLayout = weChatLayout;
    this.weChatTitle = weChatTitle;
  }

  /**
   * Forwards with the default component.
   */
  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pay_way_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pay_way_layout into root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<FooterBinding>inflateInternal(inflater, R.layout.pay_way_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pay_way_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and does not attach, leaving the caller to add the root view.
    return ViewDataBinding.<FooterBinding>inflateInternal(inflater, R.layout.pay_way_layout, null, false, component);
  }

  /**
   * Wraps an existing view using the default binding component.
   */
  public static FooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is R.layout.pay_way_layout.
    return (FooterBinding)bind(component, view, R.layout.pay_way_layout);
  }
}
