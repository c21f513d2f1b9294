/*
 * Gives typed access to the button, image and title bar of R.layout.activity_no_permission_image,
 * plus static ways to inflate that layout or bind to a tree of it. Overloads without a component
 * fetch DataBindingUtil's default and delegate to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_no_permission_image. The concrete instance they return, such as
 * ActivityNoPermissionImageBinding2, fills the three fields through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_no_permission_image that its callers use.
 */
public abstract class ActivityNoPermissionImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCustomer;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * Order is btnCustomer, ivAdImage, titleBar. ActivityNoPermissionImageBinding2 passes mapped
   * slots 2, 3 and 1 in that sequence, and _localFieldCount goes on to ViewDataBinding.
   */
  protected ActivityNoPermissionImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCustomer,
      ImageView ivAdImage,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomer = btnCustomer;
    this.ivAdImage = ivAdImage;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityNoPermissionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component. root provides layout params, and attachToRoot true also adds
    // the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_no_permission_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNoPermissionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoPermissionImageBinding>inflateInternal(inflater, R.layout.activity_no_permission_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoPermissionImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_no_permission_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNoPermissionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoPermissionImageBinding>inflateInternal(inflater, R.layout.activity_no_permission_image, null, false, component);
  }

  public static ActivityNoPermissionImageBinding bind(@NonNull View view) {
    // Works only on the root of an inflated activity_no_permission_image tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityNoPermissionImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the lookup yields a binding of some other class.
    return (ActivityNoPermissionImageBinding)bind(component, view, R.layout.activity_no_permission_image);
  }
}
