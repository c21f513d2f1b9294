/*
 * Exposes eight views of R.layout.fragment_login_sms as final fields and offers static factories
 * that either inflate that layout or attach to an already inflated view. Each factory without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and defers to the overload
 * that takes one. Only those component-taking overloads name the layout id, which they hand to
 * ViewDataBinding so the binding class matched to that layout builds the object. The protected
 * constructor sets the fields once, after a concrete subclass has located the views, so callers
 * hold this abstract type.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_login_sms that its callers use.
 */
public abstract class LoginSmsBindingBase extends ViewDataBinding {
  @NonNull
  public final View btnLogin;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvVoiceCode;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final View tvVoiceHint;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Stores each view reference exactly as passed. The superclass constructor runs first with
   * _localFieldCount and sizes its observable tracking from it, so it must not depend on any field
   * assigned below.
   */
  protected LoginSmsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View btnLogin,
      TextView tvSendSms,
      TextView tvVoiceCode,
      CheckBox cbAgreement,
      EditText etPhone,
      EditText etSmsCode,
      View tvVoiceHint,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.tvSendSms = tvSendSms;
    this.tvVoiceCode = tvVoiceCode;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.tvVoiceHint = tvVoiceHint;
    this.tvAgreement = tvAgreement;
  }

  @NonNull
  public static LoginSmsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is read at every call and not cached, so a component set later through
    // DataBindingUtil.setDefaultComponent applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login_sms, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LoginSmsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginSmsBindingBase>inflateInternal(inflater, R.layout.fragment_login_sms, root, attachToRoot, component);
  }

  @NonNull
  public static LoginSmsBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Goes to the detached overload, so the view tree has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login_sms, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LoginSmsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, the XML layout params of the root view are dropped
    // for lack of a parent to interpret them.
    return ViewDataBinding.<LoginSmsBindingBase>inflateInternal(inflater, R.layout.fragment_login_sms, null, false, component);
  }

  public static LoginSmsBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LoginSmsBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating one. The cast fails if the
    // binding returned for the view is not a LoginSmsBindingBase.
    return (LoginSmsBindingBase)bind(component, view, R.layout.fragment_login_sms);
  }
}
