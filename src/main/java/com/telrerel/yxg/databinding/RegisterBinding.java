/*
 * Holds fourteen typed references into the activity_register layout as public final fields and
 * supplies static inflate and bind factories for that layout. A subclass hands every view to the
 * constructor once, and after that the references never change. Callers read them directly to
 * reach the input fields, buttons and check box. The short factory overloads fill in
 * DataBindingUtil.getDefaultComponent() and call the longer ones, which defer to ViewDataBinding
 * with the fixed layout id, so every entry point yields a binding for the same layout.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.textview.DelIconEditText;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_register that its callers use.
 */
public abstract class RegisterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final ImageView inviteCodeLabel;

  @NonNull
  public final TextView getSmsButton;

  @NonNull
  public final TextView voiceCodeButton;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final EditText inviteCodeEditText;

  /**
   * Declared as DelIconEditText, unlike inviteCodeEditText, so callers get that widget type for
   * the phone and SMS code fields without a cast.
   */
  @NonNull
  public final DelIconEditText phoneEditText;

  @NonNull
  public final DelIconEditText smsCodeEditText;

  @NonNull
  public final ImageView ivRegisterLine1;

  @NonNull
  public final ImageView ivRegisterLine2;

  @NonNull
  public final ImageView ivRegisterLine3;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final TextView tvRegisterSmsHint;

  /**
   * Parameters are matched by position only, and several share a type: four ImageViews and four
   * TextViews. A subclass that passes them out of order still compiles but binds the wrong view to
   * a field.
   */
  protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnRegister,
      ImageView inviteCodeLabel,
      TextView getSmsButton,
      TextView voiceCodeButton,
      AppCompatCheckBox agreementCheckBox,
      EditText inviteCodeEditText,
      DelIconEditText phoneEditText,
      DelIconEditText smsCodeEditText,
      ImageView ivRegisterLine1,
      ImageView ivRegisterLine2,
      ImageView ivRegisterLine3,
      ZyTitleBar titleBar,
      TextView agreementTextView,
      TextView tvRegisterSmsHint) {
    // The base constructor must run before the final fields are set; it receives the root view and
    // how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.inviteCodeLabel = inviteCodeLabel;
    this.getSmsButton = getSmsButton;
    this.voiceCodeButton = voiceCodeButton;
    this.agreementCheckBox = agreementCheckBox;
    this.inviteCodeEditText = inviteCodeEditText;
    this.phoneEditText = phoneEditText;
    this.smsCodeEditText = smsCodeEditText;
    this.ivRegisterLine1 = ivRegisterLine1;
    this.ivRegisterLine2 = ivRegisterLine2;
    this.ivRegisterLine3 = ivRegisterLine3;
    this.titleBar = titleBar;
    this.agreementTextView = agreementTextView;
    this.tvRegisterSmsHint = tvRegisterSmsHint;
  }

  /**
   * Inflates activity_register under root, attaching it only when attachToRoot is true, with the
   * default component.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is not attached and the caller must add it to
    // a container.
    return ViewDataBinding.<RegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static RegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup build the binding for activity_register, and the cast
    // relies on the view having been inflated from that layout.
    return (RegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
