/*
 * Gives typed access to six views of activity_destroy_account_confirm: a title bar, a phone input,
 * an SMS-code input and three text views named as buttons. The constructor sets each of them once.
 * No variables are declared, so nothing in the binding writes to these views; callers read the
 * fields directly. Instances come only from the inflate and bind overloads, which reach
 * ViewDataBinding.inflateInternal or bind with this layout id.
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

import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_destroy_account_confirm that its callers use.
 */
public abstract class DestroyAccountConfirmBinding extends ViewDataBinding {
  /**
   * Final and non-null, so the reference stays valid for the whole life of the binding.
   */
  @NonNull
  public final TextView deregisterButton;

  @NonNull
  public final DelIconEditText phoneEdit;

  @NonNull
  public final TextView sendSmsButton;

  @NonNull
  public final EditText smsCodeEdit;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView voiceCodeButton;

  /**
   * Each view argument is stored unchanged in the field of the same name. _localFieldCount goes to
   * the base class to size its observer slots.
   */
  protected DestroyAccountConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deregisterButton,
      DelIconEditText phoneEdit,
      TextView sendSmsButton,
      EditText smsCodeEdit,
      ZyTitleBar titleBar,
      TextView voiceCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deregisterButton = deregisterButton;
    this.phoneEdit = phoneEdit;
    this.sendSmsButton = sendSmsButton;
    this.smsCodeEdit = smsCodeEdit;
    this.titleBar = titleBar;
    this.voiceCodeButton = voiceCodeButton;
  }

  /**
   * The default component is null unless something calls DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static DestroyAccountConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_destroy_account_confirm, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DestroyAccountConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object, but inflateInternal requires it to be null or a
    // DataBindingComponent.
    return ViewDataBinding.<DestroyAccountConfirmBinding>inflateInternal(inflater, R.layout.activity_destroy_account_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DestroyAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_destroy_account_confirm, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DestroyAccountConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view gets no parent layout params.
    // The caller adds getRoot() where it is needed.
    return ViewDataBinding.<DestroyAccountConfirmBinding>inflateInternal(inflater, R.layout.activity_destroy_account_confirm, null, false, component);
  }

  public static DestroyAccountConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DestroyAccountConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root inflated from activity_destroy_account_confirm,
    // because the mapper picks the binding class from that root's layout tag.
    return (DestroyAccountConfirmBinding)bind(component, view, R.layout.activity_destroy_account_confirm);
  }
}
