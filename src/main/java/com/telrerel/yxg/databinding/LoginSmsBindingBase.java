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
  public final View a;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final CheckBox d;

  @NonNull
  public final EditText e;

  @NonNull
  public final EditText f;

  @NonNull
  public final View i;

  @NonNull
  public final TextView j;

  protected LoginSmsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View a,
      TextView b,
      TextView c,
      CheckBox d,
      EditText e,
      EditText f,
      View i,
      TextView j) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.i = i;
    this.j = j;
  }

  @NonNull
  public static LoginSmsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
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
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login_sms, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LoginSmsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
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
    return (LoginSmsBindingBase)bind(component, view, R.layout.fragment_login_sms);
  }
}
