/*
 * Exposes the password-login form of the fragment_login_pwd layout as typed fields: phone and
 * password inputs, an agreement checkbox with its text, a forgot-password view and a login view.
 * Static factories inflate the layout or bind an existing tree, and each ends in a ViewDataBinding
 * helper keyed by the layout id. That helper returns the concrete subclass, which fills the fields
 * once through the protected constructor.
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
 * Views of R.layout.fragment_login_pwd that its callers use.
 */
public abstract class FragmentLoginPwdBinding extends ViewDataBinding {
  /**
   * Typed as View rather than TextView, so callers reach only View methods, such as click
   * listeners, without a cast.
   */
  @NonNull
  public final View tvForgetPwd;

  /**
   * Also a plain View, so any view type declared for it in the layout fits.
   */
  @NonNull
  public final View btnLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvAgreement;

  /**
   * etPhone and etPassword share a type, as do tvForgetPwd and btnLogin. A swapped argument would
   * compile but wire the wrong view, so order must follow this list.
   */
  protected FragmentLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tvForgetPwd,
      View btnLogin,
      CheckBox cbAgreement,
      EditText etPhone,
      EditText etPassword,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvForgetPwd = tvForgetPwd;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.tvAgreement = tvAgreement;
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login_pwd, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the new tree is added to root; otherwise it is
    // returned detached.
    return ViewDataBinding.<FragmentLoginPwdBinding>inflateInternal(inflater, R.layout.fragment_login_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login_pwd, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must supply layout parameters when adding the returned root.
    return ViewDataBinding.<FragmentLoginPwdBinding>inflateInternal(inflater, R.layout.fragment_login_pwd, null, false, component);
  }

  public static FragmentLoginPwdBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from fragment_login_pwd.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the layout id and narrows the result to this type.
    return (FragmentLoginPwdBinding)bind(component, view, R.layout.fragment_login_pwd);
  }
}
