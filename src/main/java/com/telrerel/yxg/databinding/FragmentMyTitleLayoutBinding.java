/*
 * Exposes the views of R.layout.fragment_my_title_layout as public final fields set once by the
 * protected constructor. FragmentMyBindingBase holds an instance of this class for its included
 * title bar. Static inflate methods build the layout and binding in one step, and bind wraps a
 * view that is already inflated. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_my_title_layout that its callers use.
 */
public abstract class FragmentMyTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTitleBarLeft;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View msgBadge;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * A concrete subclass passes the views it located, in this order; the three leading ImageView
   * parameters can be swapped without a compile error.
   */
  protected FragmentMyTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCustom,
      ImageView ivMsg,
      ImageView ivScan,
      ImageView ivTitleBarLeft,
      View msgBadge,
      RelativeLayout rlTitleBar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCustom = ivCustom;
    this.ivMsg = ivMsg;
    this.ivScan = ivScan;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.msgBadge = msgBadge;
    this.rlTitleBar = rlTitleBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentMyTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_title_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_my_title_layout; when root is null, attachToRoot has no parent to attach
    // to, and the view gets no parent layout params.
    return ViewDataBinding.<FragmentMyTitleLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent at all, so the caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_title_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTitleLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_title_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_my_title_layout, using the default component.
   */
  public static FragmentMyTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMyTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the mapper return the subclass for this layout, which the cast
    // then narrows.
    return (FragmentMyTitleLayoutBinding)bind(component, view, R.layout.fragment_my_title_layout);
  }
}
