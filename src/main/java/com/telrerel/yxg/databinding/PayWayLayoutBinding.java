/*
 * Gives callers a typed handle for pay_way_layout, layered on FooterBinding. Nine views, grouped
 * by the ali pay, transfer and we chat name prefixes, go to the parent. This class keeps four
 * more: two check icons plus a layout and a title for the we chat pay row. The static inflate and
 * bind overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * overload that resolves R.layout.pay_way_layout.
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
public abstract class PayWayLayoutBinding extends FooterBinding {
  @NonNull
  public final ImageView aliPayCheck;

  @NonNull
  public final ImageView weChatPayCheck;

  @NonNull
  public final LinearLayout weChatPayLayout;

  @NonNull
  public final TextView weChatPayTitle;

  /**
   * The first nine arguments are forwarded unchanged to FooterBinding, and only the last four are
   * kept here. Because many parameters share a type, a subclass that swaps, say, aliPayCheck and
   * weChatPayCheck still compiles but wires the wrong icons.
   */
  protected PayWayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aliPayIcon,
      LinearLayout aliPayLayout,
      TextView aliPayTitle,
      LinearLayout transferLayout,
      TextView transferRemark,
      TextView transferTitle,
      ImageView weChatIcon,
      LinearLayout weChatLayout,
      TextView weChatTitle,
      ImageView aliPayCheck,
      ImageView weChatPayCheck,
      LinearLayout weChatPayLayout,
      TextView weChatPayTitle) {
    super(_bindingComponent, _root, _localFieldCount, aliPayIcon, aliPayLayout, aliPayTitle, transferLayout, transferRemark, transferTitle, weChatIcon, weChatLayout, weChatTitle);
    this.aliPayCheck = aliPayCheck;
    this.weChatPayCheck = weChatPayCheck;
    this.weChatPayLayout = weChatPayLayout;
    this.weChatPayTitle = weChatPayTitle;
  }

  @NonNull
  public static PayWayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pay_way_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PayWayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root makes attachToRoot irrelevant, and the tree comes back detached.
    return ViewDataBinding.<PayWayLayoutBinding>inflateInternal(inflater, R.layout.pay_way_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PayWayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pay_way_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PayWayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PayWayLayoutBinding>inflateInternal(inflater, R.layout.pay_way_layout, null, false, component);
  }

  public static PayWayLayoutBinding bind(@NonNull View view) {
    // Uses the default component, so any component set through DataBindingUtil.setDefaultComponent
    // applies here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PayWayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binder found for pay_way_layout extending this class, as
    // PayWayLayoutBinding2 does.
    return (PayWayLayoutBinding)bind(component, view, R.layout.pay_way_layout);
  }
}
