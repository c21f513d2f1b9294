/*
 * Holds typed references to the three views of the activity_bind_xueguan layout: a confirm button,
 * an invite-code input and a title bar. Static factories inflate the layout or attach to an
 * existing view of it. Overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which do the work through ViewDataBinding. Both routes
 * give the binding registered for this layout, and its fields are set once in the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_bind_xueguan that its callers use.
 */
public abstract class BindXueguanBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * Arguments follow the field order, not the order of view ids in the layout. The subclass
   * reorders its mapped array to match.
   */
  protected BindXueguanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm,
      EditText etInviteCode,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etInviteCode = etInviteCode;
    this.titleBar = titleBar;
  }

  @NonNull
  public static BindXueguanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null; it is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_bind_xueguan, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BindXueguanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<BindXueguanBinding>inflateInternal(inflater, R.layout.activity_bind_xueguan, root, attachToRoot, component);
  }

  @NonNull
  public static BindXueguanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_bind_xueguan, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BindXueguanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout parameters applied.
    return ViewDataBinding.<BindXueguanBinding>inflateInternal(inflater, R.layout.activity_bind_xueguan, null, false, component);
  }

  public static BindXueguanBinding bind(@NonNull View view) {
    // Only a view inflated from activity_bind_xueguan resolves to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BindXueguanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the layout id maps to a subclass of this class.
    return (BindXueguanBinding)bind(component, view, R.layout.activity_bind_xueguan);
  }
}
