/*
 * Holds typed references to the ten views of zy_titlebar_layout, together with the static calls
 * that inflate or bind that layout. The views are a LinearLayout root plus three FrameLayouts,
 * three TextViews and three ImageViews, one of each for the left, middle and right positions. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those overloads go through inflateInternal or the base bind with the
 * zy_titlebar_layout id.
 */
package com.telrerel.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

public abstract class ZyTitlebarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frTitleBarLeft;

  @NonNull
  public final FrameLayout frTitleBarMiddle;

  @NonNull
  public final FrameLayout frTitleBarRight;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final ImageView ivTitleBarMiddle;

  @NonNull
  public final ImageView ivTitleBarRight;

  /**
   * Here this field is a LinearLayout, while ActivityMyscanBinding's rlparent is a RelativeLayout.
   * Code shared between the two bindings cannot treat the field as one type.
   */
  @NonNull
  public final LinearLayout rlparent;

  @NonNull
  public final TextView tvTitleBarLeft;

  @NonNull
  public final TextView tvTitleBarMiddle;

  @NonNull
  public final TextView tvTitleBarRight;

  /**
   * Stores each position's frame, text and image in fields named for that position, so code can
   * fill left, middle and right the same way. The local field count tells the base class how many
   * observable fields to track.
   */
  protected ZyTitlebarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frTitleBarLeft, FrameLayout frTitleBarMiddle, FrameLayout frTitleBarRight,
      ImageView ivTitleBarLeft, ImageView ivTitleBarMiddle, ImageView ivTitleBarRight,
      LinearLayout rlparent, TextView tvTitleBarLeft, TextView tvTitleBarMiddle,
      TextView tvTitleBarRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frTitleBarLeft = frTitleBarLeft;
    this.frTitleBarMiddle = frTitleBarMiddle;
    this.frTitleBarRight = frTitleBarRight;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ivTitleBarMiddle = ivTitleBarMiddle;
    this.ivTitleBarRight = ivTitleBarRight;
    this.rlparent = rlparent;
    this.tvTitleBarLeft = tvTitleBarLeft;
    this.tvTitleBarMiddle = tvTitleBarMiddle;
    this.tvTitleBarRight = tvTitleBarRight;
  }

  @NonNull
  public static ZyTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Attaches the title bar to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ZyTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZyTitlebarLayoutBinding>inflateInternal(inflater, R.layout.zy_titlebar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ZyTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ZyTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent, for a title bar that will be added to a container
    // later.
    return ViewDataBinding.<ZyTitlebarLayoutBinding>inflateInternal(inflater, R.layout.zy_titlebar_layout, null, false, component);
  }

  public static ZyTitlebarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ZyTitlebarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated title bar. The cast assumes the view came from zy_titlebar_layout.
    return (ZyTitlebarLayoutBinding)bind(component, view, R.layout.zy_titlebar_layout);
  }
}
