/*
 * Gives typed references to the six views of the activity_myscan layout: a camera PreviewView, a
 * back-button FrameLayout with its ImageView, a title TextView, a center ImageView and the
 * RelativeLayout root. It also provides the static calls that create or wrap that layout. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those overloads go through inflateInternal or the base bind with the
 * activity_myscan layout id.
 */
package com.telrerel.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

public abstract class ActivityMyscanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final RelativeLayout rlparent;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the views the subclass has already found and stores them. The local field count passed
   * up tells the base class how many observable fields it must track.
   */
  protected ActivityMyscanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, FrameLayout btnBack, ImageView ivCenter, PreviewView pvCamera,
      RelativeLayout rlparent, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.btnBack = btnBack;
    this.ivCenter = ivCenter;
    this.pvCamera = pvCamera;
    this.rlparent = rlparent;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityMyscanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The layout is attached to root only when attachToRoot is true;
    // otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMyscanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyscanBinding>inflateInternal(inflater, R.layout.activity_myscan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMyscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached, so the caller
    // must add it to a container itself.
    return ViewDataBinding.<ActivityMyscanBinding>inflateInternal(inflater, R.layout.activity_myscan, null, false, component);
  }

  public static ActivityMyscanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMyscanBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating one. The cast assumes the view
    // came from activity_myscan.
    return (ActivityMyscanBinding)bind(component, view, R.layout.activity_myscan);
  }
}
